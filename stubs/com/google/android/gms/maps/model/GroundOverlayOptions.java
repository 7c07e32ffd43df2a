// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.GroundOverlayOptions): how a
// ground overlay (an image laid on the map between bounds) is made.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class GroundOverlayOptions {
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float bearing = 0.0f;
    private float transparency = 0.0f;

    public GroundOverlayOptions() {
    }

    @NonNull
    public GroundOverlayOptions image(@NonNull BitmapDescriptor image) {
        if (image == null) {
            throw new NullPointerException("imageDescriptor must not be null");
        }
        this.image = image;
        return this;
    }

    @NonNull
    public GroundOverlayOptions positionFromBounds(@NonNull LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    /** Degrees clockwise from north, around the image's center. */
    @NonNull
    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = ((bearing % 360.0f) + 360.0f) % 360.0f;
        return this;
    }

    /** 0 is opaque, 1 fully transparent. */
    @NonNull
    public GroundOverlayOptions transparency(float transparency) {
        if (!(0.0f <= transparency && transparency <= 1.0f)) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
        return this;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getBearing() {
        return bearing;
    }

    public float getTransparency() {
        return transparency;
    }
}
