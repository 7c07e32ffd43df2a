// Stand-in for the positioning SDK's position fix: minimal type written so that the first commit's library-internal file unnamed/StateToggle.java compiles.
package unnamed;

public class GeoFix {
}
