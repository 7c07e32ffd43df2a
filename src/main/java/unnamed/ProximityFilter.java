package unnamed;

/**
 * Entry and exit test around a target with a hysteresis band: inside below radius, outside only at
 * or beyond radius plus slack.
 */
public class ProximityFilter extends StateToggle {

    private double slack;
    private ProximitySource source;
    private Position target;
    private double radius;

    /**
     * Constructor
     * @param s source
     * @param t target position
     * @param r radius
     */
    public ProximityFilter(ProximitySource s, Position t, double r) {
        source = s;
        target = t;
        radius = r;
        setSlack(2.0);
    }

    private boolean isWithinRadius(Position loc, double radius) {

        boolean ret = false;

        // Positions in another reference frame never count as within, so for them onLocation is
        // false and onBearing is true.
        if (loc.getReferenceFrame().equals(target.getReferenceFrame())) {
            double dist = PositionMath.offset(loc, target, 0.0).length();
            ret = dist < radius;
        }

        return ret;
    }

    @Override
    public void setSlack(double slack) {
        this.slack = slack;
    }

    @Override
    public ProximitySource getSource() {
        return source;
    }

    /**
     * Returns true when the position lies within the radius.
     */
    @Override
    public final boolean onLocation(Position loc) {
        return isWithinRadius(loc, radius);
    }

    /**
     * Returns true when the position lies outside the radius plus the slack.
     */
    @Override
    public final boolean onBearing(Position loc) {
        // With radius 10 and slack 2, a position is inside below 10 and outside from 12 on.
        // Between the two, neither method returns true.
        return ! isWithinRadius(loc, radius + slack);
    }

}
