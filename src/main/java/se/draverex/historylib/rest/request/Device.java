package se.draverex.historylib.rest.request;

/**
 * Registers a device's push token for a tour. deviceType is a DeviceType name.
 */
public class Device {

	private final String deviceUniqueId;
	private final String hmsTourId;
	private final String pushToken;
	private final String deviceType;

	public Device(String deviceUniqueId, String hmsTourId, String pushToken, String deviceType) {
		this.deviceUniqueId = deviceUniqueId;
		this.hmsTourId = hmsTourId;
		this.pushToken = pushToken;
		this.deviceType = deviceType;
	}
}
