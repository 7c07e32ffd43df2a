// Stand-in for an obfuscated JSON token enum (Jackson-like; not served here): minimal type written so that the first commit's library-internal files unnamed/NavigationSettings.java, unnamed/PixelPoint2D.java compile.
package unnamed;

public enum u33 {
    END_OBJECT
}
