// Stand-in for the Google Maps SDK (com.google.android.gms.maps.Projection): converts between
// LatLng and pixels on the map view for the camera at the time GoogleMap.getProjection() was
// called. Web Mercator with 256 dp tiles, the camera target at the center of the padded view,
// rotated by the camera bearing; tilt is not drawn.
package com.google.android.gms.maps;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    static final double MAX_LATITUDE = 85.05112878d;

    private final CameraPosition camera;
    private final double centerX;
    private final double centerY;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0d;
        this.centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0d;
        this.worldSize = worldSize(camera.zoom, density);
    }

    @NonNull
    public Point toScreenLocation(@NonNull LatLng location) {
        double[] d = offset(location);
        double b = Math.toRadians(camera.bearing);
        double sx = d[0] * Math.cos(b) + d[1] * Math.sin(b);
        double sy = -d[0] * Math.sin(b) + d[1] * Math.cos(b);
        return new Point((int) Math.round(centerX + sx), (int) Math.round(centerY + sy));
    }

    @NonNull
    public LatLng fromScreenLocation(@NonNull Point point) {
        double sx = point.x - centerX;
        double sy = point.y - centerY;
        double b = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(b) - sy * Math.sin(b);
        double dy = sx * Math.sin(b) + sy * Math.cos(b);
        double x = unitX(camera.target.longitude) + dx / worldSize;
        double y = unitY(camera.target.latitude) + dy / worldSize;
        return new LatLng(latitudeOf(Math.max(0.0d, Math.min(1.0d, y))), x * 360.0d - 180.0d);
    }

    /** Pixels from the camera target to the location before rotation, east and south positive. */
    double[] offset(LatLng location) {
        double dx = (unitX(location.longitude) - unitX(camera.target.longitude)) * worldSize;
        if (dx > worldSize / 2) {
            dx -= worldSize;
        } else if (dx < -worldSize / 2) {
            dx += worldSize;
        }
        double dy = (unitY(location.latitude) - unitY(camera.target.latitude)) * worldSize;
        return new double[] {dx, dy};
    }

    double getCenterX() {
        return centerX;
    }

    double getCenterY() {
        return centerY;
    }

    double getWorldSize() {
        return worldSize;
    }

    CameraPosition getCamera() {
        return camera;
    }

    /** Pixels across the whole world at this zoom. */
    static double worldSize(double zoom, float density) {
        return 256.0d * density * Math.pow(2.0d, zoom);
    }

    /** Longitude as a share of the world's width, 0 at 180 W. */
    static double unitX(double longitude) {
        return (longitude + 180.0d) / 360.0d;
    }

    /** Latitude as a share of the world's height in Mercator, 0 at the top. */
    static double unitY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI);
    }

    static double latitudeOf(double unitY) {
        return 90.0d - 360.0d * Math.atan(Math.exp((unitY - 0.5d) * 2.0d * Math.PI)) / Math.PI;
    }
}
