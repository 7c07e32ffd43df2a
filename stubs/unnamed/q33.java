// Stand-in for an obfuscated streaming JSON parser (Jackson-like; not served here): minimal type written so that the first commit's library-internal files unnamed/NavigationSettings.java, unnamed/PixelPoint2D.java compile.
package unnamed;

import java.io.IOException;

public abstract class q33 {
    public abstract u33 I();

    public abstract String Q() throws IOException;

    public abstract double a() throws IOException;

    public abstract int b() throws IOException;

    public abstract q33 k() throws IOException;

    public abstract u33 l() throws IOException;

    public abstract String s() throws IOException;

    public abstract boolean v() throws IOException;
}
