// Stand-in for the Google Maps SDK (com.google.android.gms.maps.model.BitmapDescriptorFactory):
// makes BitmapDescriptors from a bitmap or an image file.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    @NonNull
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, null);
    }

    /** The file is read when the image is first drawn; an unreadable file draws as the default. */
    @NonNull
    public static BitmapDescriptor fromPath(@NonNull String absolutePath) {
        return new BitmapDescriptor(null, absolutePath);
    }
}
