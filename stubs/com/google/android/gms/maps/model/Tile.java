// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.Tile): one image tile of a
// TileProvider, as encoded image bytes (e.g. PNG).
package com.google.android.gms.maps.model;

import androidx.annotation.Nullable;

public final class Tile {
    public final int width;
    public final int height;
    @Nullable
    public final byte[] data;

    public Tile(int width, int height, @Nullable byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
