// Stand-in for a positioning SDK setting enum: minimal type written so that the first commit's library-internal file unnamed/NavigationSettings.java compiles.
package unnamed;

public enum Wifi5GHzEnableState {
    ON;

    public static Wifi5GHzEnableState fromString(String name) {
        return valueOf(name);
    }
}
