// Stand-in for the Maps SDK utility library (com.google.maps.android.PolyUtil): whether a point lies
// inside a polygon. Own computation: a ray from the point due north is crossed with each edge, the
// edge taken as a rhumb line (straight in Mercator) or, when geodesic, as a great circle; an odd
// number of crossings means inside. Edges are taken the short way round (under 180 degrees of
// longitude), and a polygon around a pole is not supported.
package com.google.maps.android;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class PolyUtil {

    private static final double MAX_LAT = Math.toRadians(89.999999d);

    private PolyUtil() {
    }

    /** The polygon is closed implicitly (last point back to the first). */
    public static boolean containsLocation(@NonNull LatLng point, @NonNull List<LatLng> polygon, boolean geodesic) {
        int size = polygon.size();
        if (size == 0) {
            return false;
        }
        double lat = clampLat(Math.toRadians(point.latitude));
        double lng = Math.toRadians(point.longitude);
        int crossings = 0;
        LatLng previous = polygon.get(size - 1);
        for (LatLng next : polygon) {
            double lat1 = clampLat(Math.toRadians(previous.latitude));
            double lat2 = clampLat(Math.toRadians(next.latitude));
            double lng1 = wrap(Math.toRadians(previous.longitude) - lng);
            double lng2 = wrap(Math.toRadians(next.longitude) - lng);
            if (crossesMeridianNorthOf(lat, lat1, lng1, lat2, lng2, geodesic)) {
                crossings++;
            }
            previous = next;
        }
        return (crossings & 1) == 1;
    }

    /** Whether the edge, with longitudes relative to the point, crosses longitude 0 north of lat. */
    private static boolean crossesMeridianNorthOf(double lat, double lat1, double lng1, double lat2, double lng2,
                                                  boolean geodesic) {
        boolean straddles = (lng1 < 0 && lng2 >= 0) || (lng2 < 0 && lng1 >= 0);
        if (!straddles || Math.abs(lng2 - lng1) >= Math.PI) {
            return false;
        }
        if (geodesic) {
            double tanAt = (Math.tan(lat1) * Math.sin(lng2) - Math.tan(lat2) * Math.sin(lng1)) / Math.sin(lng2 - lng1);
            return tanAt > Math.tan(lat);
        }
        double y1 = mercator(lat1);
        double y2 = mercator(lat2);
        double yAt = y1 + (y2 - y1) * (0.0d - lng1) / (lng2 - lng1);
        return yAt > mercator(lat);
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4.0d + lat / 2.0d));
    }

    private static double clampLat(double lat) {
        return Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
    }

    /** Into [-PI, PI). */
    private static double wrap(double lng) {
        double wrapped = (lng + Math.PI) % (2.0d * Math.PI);
        if (wrapped < 0) {
            wrapped += 2.0d * Math.PI;
        }
        return wrapped - Math.PI;
    }
}
