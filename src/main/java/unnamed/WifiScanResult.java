/*
 * Turns a platform ScanResult into a WifiReading, normalizing a BSSID such as "0A:1B:2C:3D:4E:5F"
 * to "0a1b2c3d4e5f".
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.Locale;

public final class WifiScanResult extends WifiReading {
    public WifiScanResult(final long timestamp, final long broadcastTime, final ScanResult result) {
        // Locale.US keeps the lowercasing independent of the device locale.
        super(timestamp, broadcastTime, new MacAddress(result.BSSID.replaceAll(":", "").toLowerCase(Locale.US)), new String(result.SSID), new String(result.capabilities), result.frequency, result.level);
    }
}
