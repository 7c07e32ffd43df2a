// Stand-in for the positioning SDK's position fix: minimal type written so that the first commit's library-internal file unnamed/BearingCalculator.java compiles.
package unnamed;

public class PositionFix {
    public double heading;
}
