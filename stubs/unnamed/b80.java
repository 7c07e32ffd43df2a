// Stand-in for an obfuscated JSON encoding enum (Jackson-like; not served here): minimal type written so that the first commit's library-internal file unnamed/DeviceInfo.java compiles.
package unnamed;

public enum b80 {
    UTF8
}
