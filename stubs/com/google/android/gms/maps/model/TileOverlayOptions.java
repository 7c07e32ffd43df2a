// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.TileOverlayOptions): how a tile
// overlay is made.
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Unlike the library's TileOverlayOptions, this stub has no visible, fadeIn or transparency
 * settings.
 */
public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private float zIndex = 0.0f;

    public TileOverlayOptions() {
    }

    @NonNull
    public TileOverlayOptions tileProvider(@NonNull TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    @NonNull
    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public float getZIndex() {
        return zIndex;
    }
}
