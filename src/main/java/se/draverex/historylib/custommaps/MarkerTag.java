/*
 * Set as a map marker's tag so that click and filter code can get back the place the marker stands
 * for, along with an optional circle and polygon drawn for it. The place is fixed when the tag is
 * created; the shapes stay null until they are set.
 */
package se.draverex.historylib.custommaps;

import se.draverex.historylib.database.entity.Place;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Polygon;

/**
 * Tag containing a Place and the graphical markers shown on the map
 */

public class MarkerTag {

    private Circle circle;
    private Polygon polygon;
    private final Place place;

    public MarkerTag(Place place) {
        this.place = place;
    }

    public Circle getCircle() {
        return circle;
    }

    public Place getPlace() {
        return place;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }
}
