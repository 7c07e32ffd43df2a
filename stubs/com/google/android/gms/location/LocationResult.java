// Stand-in for Google Play services location (com.google.android.gms.location.LocationResult):
// a batch of locations, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    @NonNull
    public static LocationResult create(@Nullable List<Location> locations) {
        return new LocationResult(locations == null ? Collections.<Location>emptyList() : locations);
    }

    @NonNull
    public List<Location> getLocations() {
        return locations;
    }

    /** The newest location, or null for an empty batch. */
    @Nullable
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    @NonNull
    @Override
    public String toString() {
        return "LocationResult" + locations;
    }
}
