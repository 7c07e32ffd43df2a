// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.TileOverlay): a layer of
// tiles on a GoogleMap stand-in, kept in its tile overlay list until remove() or GoogleMap.clear().
// The renderer asks the provider for the tiles in view and keeps the decoded images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TileOverlay {

    private static final Bitmap NONE = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private final List<TileOverlay> owner;
    private final Runnable onChange;
    private final TileProvider tileProvider;
    private final float zIndex;
    private final Map<String, Bitmap> cache = new HashMap<>();

    /** Made by the GoogleMap stand-in, which passes its overlay list and a redraw request. */
    public TileOverlay(@NonNull TileOverlayOptions options, @NonNull List<TileOverlay> owner, @NonNull Runnable onChange) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlayOptions needs a TileProvider");
        }
        this.owner = owner;
        this.onChange = onChange;
        tileProvider = options.getTileProvider();
        zIndex = options.getZIndex();
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Stand-in accessor (renderer): the decoded tile, or null where the provider has none. */
    @Nullable
    public synchronized Bitmap getTileBitmap(int x, int y, int zoom) {
        String key = zoom + "/" + x + "/" + y;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            Tile tile = tileProvider.getTile(x, y, zoom);
            bitmap = NONE;
            if (tile != null && tile != TileProvider.NO_TILE && tile.data != null) {
                Bitmap decoded = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                if (decoded != null) {
                    bitmap = decoded;
                }
            }
            if (cache.size() > 64) {
                cache.clear();
            }
            cache.put(key, bitmap);
        }
        return bitmap == NONE ? null : bitmap;
    }

    /** Takes the overlay off the map; later calls do nothing. */
    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        onChange.run();
    }
}
