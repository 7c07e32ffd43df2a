// Stand-in for a key/value pair type of the settings library: minimal type written so that the first commit's library-internal file unnamed/Settings.java compiles.
package unnamed;

public class KeyValuePair<K, V> {
}
