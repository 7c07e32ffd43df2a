/*
 * Joins a core link to two endpoints whose node ids are checked against it, and derives geometry
 * from the endpoint points: length, heading, the nearer endpoint and the distance to it. Length
 * and heading are recomputed from the points on every call rather than stored.
 */
package unnamed;

import java.util.Set;
import java.util.TreeSet;

public final class Link extends CoreLink {
    private LinkEndpoint start;
    private LinkEndpoint end;

    /**
     * Throws unless linkStart and linkEnd carry the same node ids that the core link records as
     * its start and end.
     */
    public Link(final CoreLink coreLink, final LinkEndpoint linkStart, final LinkEndpoint linkEnd) throws BaseException {
        super(coreLink);
        if (!linkStart.getId().equals(this.getStartNodeId())) {
            throw new BaseException("Inconsistent node id!");
        }
        if (!linkEnd.getId().equals(this.getEndNodeId())) {
            throw new BaseException("Inconsistent node id!");
        }
        this.start = linkStart;
        this.end = linkEnd;
    }

    /**
     * True when distance lies before the midpoint: with length 10, distance 3 gives 3 < 7, so
     * true, while distance 5 gives 5 < 5, so false, and the exact midpoint counts toward the end.
     */
    private boolean isCloserToStart(final double distance) {
        return distance < this.getLength() - distance;
    }

    public final double getLength() {
        return this.start.getPoint().distanceTo(this.end.getPoint());
    }

    /**
     * Gives the distance from the nearer endpoint: on a length-10 link, 3 stays 3 and 8 becomes 10
     * - 8 = 2.
     */
    public final double normalizeDistance(final double distance) {
        if (this.isCloserToStart(distance)) {
            return distance;
        }
        return this.getLength() - distance;
    }

    public final LinkEndpoint getStart() {
        return this.start;
    }

    public final LinkEndpoint getEnd() {
        return this.end;
    }

    public final Set<RadioId> getEndpointRefs() {
        // The TreeSet sorts the ids and keeps only one copy of an id present at both ends, so
        // RadioId must be comparable.
        final TreeSet<RadioId> set = new TreeSet<RadioId>();
        set.addAll(this.start.getRadioIds());
        set.addAll(this.end.getRadioIds());
        return set;
    }

    /**
     * Heading in radians for travel away from startNodeId. From the end node, π is added without
     * wrapping, so the result can exceed π. An id that matches neither endpoint yields 0.0.
     */
    public final double getHeadingFrom(final NodeId startNodeId) {
        if (startNodeId.equals(this.start.getId())) {
            return this.getHeading();
        }
        if (startNodeId.equals(this.end.getId())) {
            return this.getHeading() + 3.141592653589793;
        }
        return 0.0;
    }

    public final MapPoint getStartPoint() {
        return this.start.getPoint();
    }

    public final MapPoint getEndPoint() {
        return this.end.getPoint();
    }

    public final LinkEndpoint getNodeAt(final double distance) {
        if (this.isCloserToStart(distance)) {
            return this.start;
        }
        return this.end;
    }

    public final double getHeading() {
        final MapPoint startPoint = this.start.getPoint();
        final MapPoint endPoint = this.end.getPoint();
        final Position startPosition = startPoint.toPosition();
        final Position endPosition = endPoint.toPosition();
        final double deltaX = endPosition.getX() - startPosition.getX();
        final double deltaY = endPosition.getY() - startPosition.getY();
        // atan2 takes y first and returns the angle of the start-to-end vector from the x axis, in
        // the range -π to π.
        return Math.atan2(deltaY, deltaX);
    }

    @Override
    public final String toString() {
        return "Link: [core=" + super.toString() + ", distance = " + this.getLength() + ", heading = " + this.getHeading() + "]";
    }
}
