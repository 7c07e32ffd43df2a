// Stand-in for a JSON token enum (Jackson-like; not served here): minimal type written so that the first commit's library-internal file unnamed/WifiRadioMap.java compiles.
package unnamed;

public enum JsonToken {
    START_ARRAY, END_ARRAY, END_OBJECT
}
