// Stand-in for a positioning SDK setting enum: minimal type written so that the first commit's library-internal file unnamed/NavigationSettings.java compiles.
package unnamed;

public enum StepUpdaterMethod {
    HEADING_DEPENDENT_UPDATE;

    public static StepUpdaterMethod fromString(String name) {
        return valueOf(name);
    }
}
