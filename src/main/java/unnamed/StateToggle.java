/*
 * Abstract position filter holding two flags, starting inactive and idle; activate and deactivate
 * always set them to opposite values, and subclasses supply the handling for location and bearing
 * fixes.
 */
package unnamed;

public abstract class StateToggle implements PositionFilter {
    private boolean active = false;
    private boolean idle = true;

    public final void activate() {
        this.active = true;
        this.idle = false;
    }

    public final boolean isActive() {
        return this.active;
    }

    public abstract boolean onLocation(GeoFix p);

    public final void deactivate() {
        this.active = false;
        this.idle = true;
    }

    public final boolean isIdle() {
        return this.idle;
    }

    public abstract boolean onBearing(GeoFix p);
}
