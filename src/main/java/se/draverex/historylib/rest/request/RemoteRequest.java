package se.draverex.historylib.rest.request;

/**
 * A remote control button (1-4) pressed for a tour.
 */
public class RemoteRequest {

	private final int buttonNumber;
	private final String hmsTourId;

	public RemoteRequest(int buttonNumber, String hmsTourId) {
		this.buttonNumber = buttonNumber;
		this.hmsTourId = hmsTourId;
	}
}
