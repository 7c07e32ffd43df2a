// Stand-in for the positioning SDK's Wi-Fi scan upload: minimal type written so that the first commit's library-internal file unnamed/UploadManager.java compiles.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class WifiScanUpload {
    public long timestamp;

    public WifiScanUpload(ArrayList<WifiReading> readings, PositionNode node, DeviceInfo deviceInfo) {
    }

    public void writeTo(OutputStream out) throws IOException {
    }
}
