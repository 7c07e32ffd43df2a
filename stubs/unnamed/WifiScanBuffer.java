// Stand-in for the positioning SDK's Wi-Fi scan upload buffer: minimal type written so that the first commit's library-internal file unnamed/UploadManager.java compiles.
package unnamed;

public class WifiScanBuffer {
    public void record(WifiScanUpload scan, PrecisionContext context) {
    }

    public void applyConfig(Object config) {
    }

    public void clear() {
    }
}
