// Stand-in for an obfuscated JSON generation exception (Jackson-like; not served here): minimal type written so that the first commit's library-internal file unnamed/DeviceInfo.java compiles.
package unnamed;

import java.io.IOException;

public class d80 extends IOException {
}
