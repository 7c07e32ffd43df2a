/*
 * Gson writes the single field as the JSON body of HmsApi.deleteDevice.
 */
package se.draverex.historylib.rest.request;

/**
 * Removes a device's registration.
 */
public class DeviceDeletion {

	private final String deviceUniqueId;

	public DeviceDeletion(String deviceUniqueId) {
		this.deviceUniqueId = deviceUniqueId;
	}
}
