// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Marker): a marker on a
// GoogleMap stand-in, which keeps it in its marker list until remove() or GoogleMap.clear().
// Test hook besides the library's getters: getIcon(); getAnchorU/V are read by the renderer.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class Marker {

    private static int nextId = 0;

    private final String id;
    private final List<Marker> owner;
    private final Runnable onChange;
    private final LatLng position;
    private final String title;
    private final float anchorU;
    private final float anchorV;
    private BitmapDescriptor icon;
    private float alpha = 1.0f;
    private boolean visible = true;
    private boolean infoWindowShown = false;
    private Object tag;

    /** Made by the GoogleMap stand-in, which passes its marker list and a redraw request. */
    public Marker(@NonNull MarkerOptions options, @NonNull List<Marker> owner, @NonNull Runnable onChange) {
        synchronized (Marker.class) {
            id = "m" + (nextId++);
        }
        this.owner = owner;
        this.onChange = onChange;
        position = options.getPosition();
        title = options.getTitle();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setIcon(@Nullable BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    /** Test hook: the icon last set, or null for the default marker. */
    @Nullable
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        onChange.run();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
        onChange.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTag(@Nullable Object tag) {
        this.tag = tag;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    /** Shows the title above the marker (only for a visible marker with a title), and closes
     * the info window of any other marker of the map. */
    public void showInfoWindow() {
        if (!visible || title == null) {
            return;
        }
        synchronized (owner) {
            for (Marker other : owner) {
                other.infoWindowShown = false;
            }
        }
        infoWindowShown = true;
        onChange.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off the map; later calls do nothing. */
    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        infoWindowShown = false;
        onChange.run();
    }

    @NonNull
    @Override
    public String toString() {
        return "Marker{" + id + ", title=" + title + ", position=" + position + "}";
    }
}
