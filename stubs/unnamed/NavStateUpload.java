// Stand-in for the positioning SDK's navigation-state upload: minimal type written so that the first commit's library-internal file unnamed/UploadManager.java compiles.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class NavStateUpload {
    public long timestamp;

    public NavStateUpload(Object states, String deviceId, String mapId, String customerId, String mapVersionId, Version version) {
    }

    public void writeTo(OutputStream out) throws IOException {
    }
}
