// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.BitmapDescriptor): an image
// for markers and ground overlays, held as a bitmap or as a file path read when first needed.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

public final class BitmapDescriptor {

    private final String path;
    private Bitmap bitmap;
    private boolean loaded;

    BitmapDescriptor(@Nullable Bitmap bitmap, @Nullable String path) {
        this.bitmap = bitmap;
        this.path = path;
        this.loaded = bitmap != null || path == null;
    }

    /** Stand-in accessor (renderer and test hook): the image, or null when it can't be read. */
    @Nullable
    public synchronized Bitmap getBitmap() {
        if (!loaded) {
            loaded = true;
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    /** Stand-in accessor (test hook): the file path given to fromPath, else null. */
    @Nullable
    public String getPath() {
        return path;
    }
}
