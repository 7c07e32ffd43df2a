// Stand-in for Google Play services location (com.google.android.gms.location.LocationCallback):
// receives fused location results; both methods do nothing unless overridden.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public class LocationCallback {

    public void onLocationResult(@NonNull LocationResult result) {
    }

    public void onLocationAvailability(@NonNull LocationAvailability availability) {
    }
}
