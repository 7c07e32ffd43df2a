// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.PolygonOptions): how a
// polygon is made. Defaults as in the library: black 10 px stroke, no fill, z-index 0.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's PolygonOptions, this stub has no add(LatLng...), holes, geodesic, visible
 * or clickable settings, so points can be given only through addAll.
 */
public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float strokeWidth = 10.0f;
    private int strokeColor = 0xff000000;
    private int fillColor = 0;
    private float zIndex = 0.0f;

    public PolygonOptions() {
    }

    @NonNull
    public PolygonOptions addAll(@NonNull Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    @NonNull
    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    @NonNull
    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    @NonNull
    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    @NonNull
    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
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
}
