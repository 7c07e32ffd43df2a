// Stand-in for the positioning SDK's gyroscope bias: minimal type written so that the first commit's library-internal file unnamed/NavigationSettings.java compiles.
package unnamed;

public class GyroBias {
    public GyroBias(double x, double y, double z) {
    }
}
