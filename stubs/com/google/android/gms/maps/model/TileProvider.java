// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.TileProvider): hands out the
// tile images of a tile overlay.
package com.google.android.gms.maps.model;

import androidx.annotation.Nullable;

public interface TileProvider {
    /** Means "there is no tile here". */
    Tile NO_TILE = new Tile(-1, -1, null);

    @Nullable
    Tile getTile(int x, int y, int zoom);
}
