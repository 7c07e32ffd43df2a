// Stand-in for Play services' IObjectWrapper (not served here): minimal type written so that the first commit's library-internal file unnamed/MarkerDelegate.java compiles.
package unnamed;

public interface ObjectWrapper {
}
