// Stand-in for an obfuscated JSON encoding enum (Jackson-like; not served here): minimal type written so that the first commit's library-internal file(s) unnamed/DeviceInfo.java compile.
package unnamed;

public enum b80 {
    UTF8
}
