/*
 * Keeps a counter clamped between bounds taken from the owner's settings, together with the latest
 * time difference and a pressure-reliability flag. update recomputes both bounds and pulls the
 * counter back inside them; reset clears the counter and the verified flag.
 */
package unnamed;

public final class HealthState {

    public final HealthMonitor owner;

    public int counter;
    public int lowerBound;
    public int upperBound;
    public double timeDiff;
    public boolean verified;
    public boolean pressureReliable;

    public HealthState(HealthMonitor owner) {
        this.owner = owner;
        reset();
        // The constructor runs update, so owner.settings must already be usable at construction
        // time.
        update(false, 1.);
    }

    public final void reset() {
        verified = false;
        counter = 0;
    }

    public final void update(boolean isPressureReliable, double timeDiff) {
        this.timeDiff = timeDiff;
        pressureReliable = isPressureReliable;
        // The upper bound is the configured limit only when the pressure check is enabled and
        // pressure is reliable; otherwise it is 0. Example: with lower limit 3 and unreliable
        // pressure, a counter of 4 becomes 0 and a counter of -7 becomes -3.
        upperBound = owner.settings.isPressureCheckEnabled() && isPressureReliable ? owner.settings.getUpperLimit() : 0;
        lowerBound = -1 * owner.settings.getLowerLimit();
        counter = Math.min(upperBound, counter);
        counter = Math.max(lowerBound, counter);
    }

    @Override
    public final String toString() {
        return "HealthState [counter=" + counter + ", lowerBound=" + lowerBound + ", upperBound="
                + upperBound + ", timeDiff=" + timeDiff + ", verified=" + verified
                + ", isPressureReliable=" + pressureReliable
                + "]";
    }
}
