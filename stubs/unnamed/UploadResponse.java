// Stand-in for the positioning SDK's upload response: minimal type written so that the first commit's library-internal file unnamed/UploadManager.java compiles.
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class UploadResponse {
    public long timestamp;
    public boolean navAllowed;
    public Object navConfig;
    public boolean wifiAllowed;
    public Object wifiConfig;

    public static UploadResponse read(DataInputStream in) throws IOException {
        return null;
    }
}
