// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.IndoorPosition): a position in a
// building, in degrees of latitude and longitude, on a floor.
package com.galtanor.slsdk;

import java.io.Serializable;

public class IndoorPosition implements Serializable {
    private static final long serialVersionUID = 1L;

    private final double latitude;
    private final double longitude;
    private final int floor;

    public IndoorPosition(double latitude, double longitude, int floor) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getFloor() {
        return floor;
    }

    /** Meters to the other position on a sphere, floors not counted. */
    public double distanceTo(IndoorPosition other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8d * Math.asin(Math.min(1.0d, Math.sqrt(h)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndoorPosition)) {
            return false;
        }
        IndoorPosition other = (IndoorPosition) o;
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0 && floor == other.floor;
    }

    @Override
    public int hashCode() {
        long lat = Double.doubleToLongBits(latitude);
        long lng = Double.doubleToLongBits(longitude);
        return (31 * (31 * (int) (lat ^ (lat >>> 32)) + (int) (lng ^ (lng >>> 32)))) + floor;
    }

    @Override
    public String toString() {
        return "IndoorPosition(" + latitude + ", " + longitude + ", floor " + floor + ")";
    }
}
