// Stand-in for an obfuscated JSON writer factory (Jackson-like; not served here): minimal type written so that the first commit's library-internal file unnamed/DeviceInfo.java compiles.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class c80 {
    public a23 a(OutputStream out, b80 encoding) throws IOException {
        throw new IOException("not available");
    }
}
