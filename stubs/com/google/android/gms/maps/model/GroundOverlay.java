// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.GroundOverlay): an image laid
// on a GoogleMap stand-in, kept in its ground overlay list until remove() or GoogleMap.clear().
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.List;

public final class GroundOverlay {

    private final List<GroundOverlay> owner;
    private final Runnable onChange;
    private final BitmapDescriptor image;
    private final LatLngBounds bounds;
    private final float bearing;
    private final float transparency;
    private boolean visible = true;

    /** Made by the GoogleMap stand-in, which passes its overlay list and a redraw request. */
    public GroundOverlay(@NonNull GroundOverlayOptions options, @NonNull List<GroundOverlay> owner, @NonNull Runnable onChange) {
        if (options.getImage() == null) {
            throw new IllegalArgumentException("Options doesn't specify an image");
        }
        if (options.getBounds() == null) {
            throw new IllegalArgumentException("Options doesn't specify a position");
        }
        this.owner = owner;
        this.onChange = onChange;
        image = options.getImage();
        bounds = options.getBounds();
        bearing = options.getBearing();
        transparency = options.getTransparency();
    }

    @NonNull
    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getBearing() {
        return bearing;
    }

    public float getTransparency() {
        return transparency;
    }

    /** Stand-in accessor (renderer and test hook): the image. */
    @NonNull
    public BitmapDescriptor getImage() {
        return image;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.run();
    }

    public boolean isVisible() {
        return visible;
    }

    /** Takes the overlay off the map; later calls do nothing. */
    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        onChange.run();
    }
}
