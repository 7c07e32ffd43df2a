// Stand-in for Google Play services location (com.google.android.gms.location.LocationAvailability):
// whether locations can currently be delivered (here: whether the GPS provider is enabled).
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public final class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocationAvailability[isLocationAvailable: " + available + "]";
    }
}
