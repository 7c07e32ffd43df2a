// Stand-in for a key/value pair type of the settings library: minimal type written so that the first commit's library-internal file(s) unnamed/Settings.java compile.
package unnamed;

public class KeyValuePair<K, V> {
}
