// Stand-in for an obfuscated streaming JSON writer (Jackson-like; not served here): minimal type written so that the first commit's library-internal file unnamed/DeviceInfo.java compiles.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class a23 implements Closeable {
    public abstract void Q() throws IOException;

    public abstract void R(String raw) throws IOException;

    public abstract void Y() throws IOException;

    public abstract void l(String name, Integer value) throws IOException;

    public abstract void s(String name, Long value) throws IOException;

    public abstract void v(String name, String value) throws IOException;
}
