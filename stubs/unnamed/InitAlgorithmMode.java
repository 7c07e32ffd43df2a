// Stand-in for a positioning SDK setting enum: minimal type written so that the first commit's library-internal file unnamed/NavigationSettings.java compiles.
package unnamed;

public enum InitAlgorithmMode {
    DR_WIFI
}
