// Stand-in for Play services' IObjectWrapper (not served here): minimal type written so that the first commit's library-internal file(s) unnamed/MarkerDelegate.java compile.
package unnamed;

public interface ObjectWrapper {
}
