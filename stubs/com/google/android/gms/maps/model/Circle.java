// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Circle): a circle on a
// GoogleMap stand-in, kept in its circle list until remove() or GoogleMap.clear().
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.List;

public final class Circle {

    private final List<Circle> owner;
    private final Runnable onChange;
    private final LatLng center;
    private final double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final float zIndex;

    /** Made by the GoogleMap stand-in, which passes its circle list and a redraw request. */
    public Circle(@NonNull CircleOptions options, @NonNull List<Circle> owner, @NonNull Runnable onChange) {
        if (options.getCenter() == null) {
            throw new IllegalArgumentException("center must not be null.");
        }
        this.owner = owner;
        this.onChange = onChange;
        center = options.getCenter();
        radius = options.getRadius();
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        zIndex = options.getZIndex();
    }

    @NonNull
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

    /** Takes the circle off the map; later calls do nothing. */
    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        onChange.run();
    }
}
