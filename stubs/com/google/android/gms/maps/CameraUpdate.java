// Stand-in for the Google Maps SDK (com.google.android.gms.maps.CameraUpdate): a camera move made by
// CameraUpdateFactory, applied by GoogleMap.moveCamera / animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /** Works out the new camera from the map and its current camera. */
    interface Move {
        CameraPosition apply(GoogleMap map, CameraPosition current);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
