// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.CircleOptions): how a circle
// is made. Defaults as in the library: radius 0 m, black 10 px stroke, no fill, z-index 0.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Unlike the library's CircleOptions, this stub has no visible, clickable or stroke pattern
 * settings; only center, radius, stroke width and color, fill color and z-index can be set.
 */
public final class CircleOptions {
    private LatLng center;
    private double radius = 0.0d;
    private float strokeWidth = 10.0f;
    private int strokeColor = 0xff000000;
    private int fillColor = 0;
    private float zIndex = 0.0f;

    public CircleOptions() {
    }

    @NonNull
    public CircleOptions center(@NonNull LatLng center) {
        this.center = center;
        return this;
    }

    /** Radius in meters. */
    @NonNull
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    @NonNull
    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    @NonNull
    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    @NonNull
    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    @NonNull
    public CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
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
