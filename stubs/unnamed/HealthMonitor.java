// Stand-in for the positioning SDK's pressure health monitor: minimal type written so that the first commit's library-internal file unnamed/HealthState.java compiles.
package unnamed;

public abstract class HealthMonitor {
    public Limits settings;

    public interface Limits {
        boolean isPressureCheckEnabled();

        int getUpperLimit();

        int getLowerLimit();
    }
}
