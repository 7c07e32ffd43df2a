// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Polygon): a polygon on a
// GoogleMap stand-in, kept in its polygon list until remove() or GoogleMap.clear().
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {

    private final List<Polygon> owner;
    private final Runnable onChange;
    private final List<LatLng> points;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final float zIndex;

    /** Made by the GoogleMap stand-in, which passes its polygon list and a redraw request. */
    public Polygon(@NonNull PolygonOptions options, @NonNull List<Polygon> owner, @NonNull Runnable onChange) {
        this.owner = owner;
        this.onChange = onChange;
        points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        zIndex = options.getZIndex();
    }

    @NonNull
    public List<LatLng> getPoints() {
        return points;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Takes the polygon off the map; later calls do nothing. */
    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        onChange.run();
    }
}
