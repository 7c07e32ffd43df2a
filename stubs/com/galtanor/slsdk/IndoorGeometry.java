// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.IndoorGeometry): a named area on one
// floor, an outline of positions (latitude/longitude), e.g. a room. The repository tells its
// listeners when a reported position enters or leaves it.
package com.galtanor.slsdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndoorGeometry implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final int floor;
    private final List<IndoorPosition> outline;

    public IndoorGeometry(String id, String name, int floor, List<IndoorPosition> outline) {
        this.id = id;
        this.name = name;
        this.floor = floor;
        this.outline = Collections.unmodifiableList(new ArrayList<>(outline));
    }

    /** A rectangle between two corners. */
    public static IndoorGeometry rectangle(String id, String name, int floor,
                                           double south, double west, double north, double east) {
        return new IndoorGeometry(id, name, floor, Arrays.asList(
                new IndoorPosition(south, west, floor), new IndoorPosition(south, east, floor),
                new IndoorPosition(north, east, floor), new IndoorPosition(north, west, floor)));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFloor() {
        return floor;
    }

    public List<IndoorPosition> getOutline() {
        return outline;
    }

    /** Same floor and inside the outline (even-odd rule in latitude/longitude). */
    public boolean contains(IndoorPosition position) {
        if (position == null || position.getFloor() != floor || outline.size() < 3) {
            return false;
        }
        double x = position.getLongitude();
        double y = position.getLatitude();
        boolean inside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double xi = outline.get(i).getLongitude();
            double yi = outline.get(i).getLatitude();
            double xj = outline.get(j).getLongitude();
            double yj = outline.get(j).getLatitude();
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IndoorGeometry && ((IndoorGeometry) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "IndoorGeometry(" + id + ", " + name + ", floor " + floor + ")";
    }
}
