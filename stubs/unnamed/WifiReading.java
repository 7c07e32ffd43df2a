// Stand-in for the positioning SDK's Wi-Fi reading: minimal type written so that the first commit's library-internal files unnamed/UploadManager.java, unnamed/WifiScanResult.java compile.
package unnamed;

public class WifiReading {
    public WifiReading(long timestamp, long broadcastTime, MacAddress mac, String ssid, String capabilities, int frequency, int level) {
    }
}
