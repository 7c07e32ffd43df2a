// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.LocationTimestamp): when a position
// was determined, in milliseconds since the epoch.
package com.galtanor.slsdk;

import java.io.Serializable;

public class LocationTimestamp implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long millis;

    public LocationTimestamp(long millis) {
        this.millis = millis;
    }

    public static LocationTimestamp now() {
        return new LocationTimestamp(System.currentTimeMillis());
    }

    public long getMillis() {
        return millis;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationTimestamp && ((LocationTimestamp) o).millis == millis;
    }

    @Override
    public int hashCode() {
        return (int) (millis ^ (millis >>> 32));
    }

    @Override
    public String toString() {
        return "LocationTimestamp(" + millis + ")";
    }
}
