// Stand-in for the Google Maps SDK (com.google.android.gms.maps.OnMapReadyCallback): told the
// GoogleMap once MapView.getMapAsync has it ready.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
