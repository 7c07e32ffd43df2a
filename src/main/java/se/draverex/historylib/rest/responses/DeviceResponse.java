package se.draverex.historylib.rest.responses;

/**
 * The server's answer to a device registration or deletion.
 */
public class DeviceResponse {

	private String status;

	public String getStatus() {
		return status;
	}
}
