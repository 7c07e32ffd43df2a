// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Polyline): a line on a
// GoogleMap stand-in, kept in its polyline list until remove() or GoogleMap.clear().
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<Polyline> owner;
    private final Runnable onChange;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /** Made by the GoogleMap stand-in, which passes its polyline list and a redraw request. */
    public Polyline(@NonNull PolylineOptions options, @NonNull List<Polyline> owner, @NonNull Runnable onChange) {
        this.owner = owner;
        this.onChange = onChange;
        points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        width = options.getWidth();
        color = options.getColor();
    }

    @NonNull
    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    /** Takes the line off the map; later calls do nothing. */
    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        onChange.run();
    }
}
