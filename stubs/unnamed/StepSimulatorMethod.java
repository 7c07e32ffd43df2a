// Stand-in for a positioning SDK setting enum: minimal type written so that the first commit's library-internal file unnamed/NavigationSettings.java compiles.
package unnamed;

public enum StepSimulatorMethod {
    HEADING_AND_JUMP_DEPENDENT_SIM;

    public static StepSimulatorMethod fromString(String name) {
        return valueOf(name);
    }
}
