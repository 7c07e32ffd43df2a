// Stand-in for the Google Maps SDK (com.google.android.gms.maps.CameraUpdateFactory): makes camera
// moves. newLatLngBounds fits the bounds into the map view (less the map's padding and the given
// padding, in pixels) in Web Mercator, with bearing and tilt 0, as the library does.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    @NonNull
    public static CameraUpdate newCameraPosition(@NonNull final CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("cameraPosition must not be null");
        }
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map, CameraPosition current) {
                return cameraPosition;
            }
        });
    }

    @NonNull
    public static CameraUpdate newLatLngBounds(@NonNull final LatLngBounds bounds, final int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds must not be null");
        }
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map, CameraPosition current) {
                return map.fitBounds(bounds, padding);
            }
        });
    }
}
