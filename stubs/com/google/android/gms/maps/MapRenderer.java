// Stand-in for the Google Maps SDK: the plain drawing of a GoogleMap stand-in onto its MapView
// (package private). A flat background for the map type, tile overlays, ground overlays, polygons,
// circles and polylines in z-index order, then markers (icon or a default pin) and open info
// windows (the title in a box).
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws the map as one flat color for the map type instead of the base map imagery the Google Maps
 * SDK shows, then tile and ground overlays, shapes, markers and an info window on top.
 */
final class MapRenderer {

    private static final double EARTH_CIRCUMFERENCE = 2.0d * Math.PI * 6378137.0d;
    private static final float PIN_WIDTH_DP = 20.0f;
    private static final float PIN_HEIGHT_DP = 34.0f;

    private MapRenderer() {
    }

    static void draw(GoogleMap map, Canvas canvas, int width, int height, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int background = backgroundFor(map.getMapType());
        if (background != Color.TRANSPARENT) {
            canvas.drawColor(background);
        }
        Projection projection = map.getProjection();
        CameraPositionView view = new CameraPositionView(projection);

        canvas.save();
        canvas.translate((float) projection.getCenterX(), (float) projection.getCenterY());
        canvas.rotate(-projection.getCamera().bearing);
        double radius = Math.hypot(width, height);

        List<TileOverlay> tiles = new ArrayList<>(map.getTileOverlays());
        Collections.sort(tiles, new Comparator<TileOverlay>() {
            @Override
            public int compare(TileOverlay a, TileOverlay b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        for (TileOverlay overlay : tiles) {
            drawTiles(overlay, canvas, projection, radius, paint);
        }

        paint.setAlpha(255);
        for (GroundOverlay overlay : map.getGroundOverlays()) {
            if (!overlay.isVisible()) {
                continue;
            }
            Bitmap image = overlay.getImage().getBitmap();
            if (image == null) {
                continue;
            }
            float[] sw = view.point(overlay.getBounds().southwest);
            float[] ne = view.point(overlay.getBounds().northeast);
            RectF rect = new RectF(sw[0], ne[1], ne[0], sw[1]);
            canvas.save();
            canvas.rotate(overlay.getBearing(), rect.centerX(), rect.centerY());
            paint.setAlpha(Math.round((1.0f - overlay.getTransparency()) * 255));
            canvas.drawBitmap(image, null, rect, paint);
            canvas.restore();
        }
        paint.setAlpha(255);

        List<Object[]> shapes = new ArrayList<>();
        for (Polygon polygon : map.getPolygons()) {
            shapes.add(new Object[] {polygon.getZIndex(), polygon});
        }
        for (Circle circle : map.getCircles()) {
            shapes.add(new Object[] {circle.getZIndex(), circle});
        }
        for (Polyline polyline : map.getPolylines()) {
            // Every polyline sorts at z-index 0 here, while the SDK orders polylines by their own
            // z-index among the other shapes.
            shapes.add(new Object[] {0.0f, polyline});
        }
        Collections.sort(shapes, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Float.compare((Float) a[0], (Float) b[0]);
            }
        });
        for (Object[] entry : shapes) {
            Object shape = entry[1];
            if (shape instanceof Polygon) {
                Polygon polygon = (Polygon) shape;
                // Only the outline points are drawn as straight pixel segments; polygon holes and
                // geodesic edges, which the SDK applies, are not drawn here.
                Path path = view.path(polygon.getPoints(), true);
                fillAndStroke(canvas, paint, path, polygon.getFillColor(), polygon.getStrokeColor(), polygon.getStrokeWidth());
            } else if (shape instanceof Circle) {
                Circle circle = (Circle) shape;
                float[] c = view.point(circle.getCenter());
                double metersPerPixel = Math.cos(Math.toRadians(circle.getCenter().latitude))
                        * EARTH_CIRCUMFERENCE / projection.getWorldSize();
                Path path = new Path();
                path.addCircle(c[0], c[1], (float) (circle.getRadius() / metersPerPixel), Path.Direction.CW);
                fillAndStroke(canvas, paint, path, circle.getFillColor(), circle.getStrokeColor(), circle.getStrokeWidth());
            } else {
                Polyline polyline = (Polyline) shape;
                fillAndStroke(canvas, paint, view.path(polyline.getPoints(), false), Color.TRANSPARENT,
                        polyline.getColor(), polyline.getWidth());
            }
        }
        canvas.restore();

        Marker withInfo = null;
        // Markers are painted in list order and without rotation, whereas the SDK orders them by
        // z-index and turns them by their rotation.
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible()) {
                continue;
            }
            RectF rect = markerRect(marker, projection, density);
            paint.setAlpha(Math.round(Math.max(0.0f, Math.min(1.0f, marker.getAlpha())) * 255));
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (icon != null) {
                canvas.drawBitmap(icon, null, rect, paint);
            } else {
                drawPin(canvas, rect, paint);
            }
            paint.setAlpha(255);
            if (marker.isInfoWindowShown()) {
                withInfo = marker;
            }
        }
        if (withInfo != null) {
            // Only the marker title is drawn in the box, while the SDK's default info window also
            // shows the snippet below it.
            drawInfoWindow(canvas, withInfo, markerRect(withInfo, projection, density), paint, density);
        }
    }

    /** The topmost visible marker whose image covers the pixel, or null. */
    static Marker markerAt(GoogleMap map, int x, int y, float density) {
        Projection projection = map.getProjection();
        List<Marker> markers = map.getMarkers();
        // The last marker in the list counts as topmost here, not the one with the highest z-index
        // as in the SDK.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && markerRect(marker, projection, density).contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    private static RectF markerRect(Marker marker, Projection projection, float density) {
        Point p = projection.toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
        float w = icon != null ? icon.getWidth() : PIN_WIDTH_DP * density;
        float h = icon != null ? icon.getHeight() : PIN_HEIGHT_DP * density;
        float left = p.x - marker.getAnchorU() * w;
        float top = p.y - marker.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    private static int backgroundFor(int mapType) {
        switch (mapType) {
            case GoogleMap.MAP_TYPE_NONE:
                return Color.TRANSPARENT;
            case GoogleMap.MAP_TYPE_SATELLITE:
            case GoogleMap.MAP_TYPE_HYBRID:
                return 0xff3e4a32;
            case GoogleMap.MAP_TYPE_TERRAIN:
                return 0xffe6e2d3;
            default:
                return 0xfff2efe9;
        }
    }

    private static void drawTiles(TileOverlay overlay, Canvas canvas, Projection projection, double radius, Paint paint) {
        int zoom = (int) Math.max(0, Math.min(GoogleMap.MAX_ZOOM, Math.round(projection.getCamera().zoom)));
        int count = 1 << zoom;
        double tileSize = projection.getWorldSize() / count;
        double tx = Projection.unitX(projection.getCamera().target.longitude) * projection.getWorldSize();
        double ty = Projection.unitY(projection.getCamera().target.latitude) * projection.getWorldSize();
        int x0 = (int) Math.floor((tx - radius) / tileSize);
        int x1 = (int) Math.floor((tx + radius) / tileSize);
        int y0 = Math.max(0, (int) Math.floor((ty - radius) / tileSize));
        int y1 = Math.min(count - 1, (int) Math.floor((ty + radius) / tileSize));
        if ((long) (x1 - x0 + 1) * (y1 - y0 + 1) > 256) {
            return;
        }
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                Bitmap tile = overlay.getTileBitmap(((x % count) + count) % count, y, zoom);
                if (tile != null) {
                    float left = (float) (x * tileSize - tx);
                    float top = (float) (y * tileSize - ty);
                    canvas.drawBitmap(tile, null, new RectF(left, top, left + (float) tileSize, top + (float) tileSize), paint);
                }
            }
        }
    }

    private static void fillAndStroke(Canvas canvas, Paint paint, Path path, int fill, int stroke, float strokeWidth) {
        if (Color.alpha(fill) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill);
            canvas.drawPath(path, paint);
        }
        if (Color.alpha(stroke) != 0 && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(stroke);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    private static void drawPin(Canvas canvas, RectF rect, Paint paint) {
        int alpha = paint.getAlpha();
        float r = rect.width() / 2.0f;
        float cx = rect.centerX();
        float cy = rect.top + r;
        Path pin = new Path();
        pin.addCircle(cx, cy, r, Path.Direction.CW);
        pin.moveTo(cx - r * 0.7f, cy + r * 0.7f);
        pin.lineTo(cx, rect.bottom);
        pin.lineTo(cx + r * 0.7f, cy + r * 0.7f);
        pin.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffea4335);
        paint.setAlpha(alpha);
        canvas.drawPath(pin, paint);
        paint.setColor(0xff7b1c14);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, r * 0.35f, paint);
        paint.setColor(Color.BLACK);
    }

    private static void drawInfoWindow(Canvas canvas, Marker marker, RectF anchor, Paint paint, float density) {
        String title = marker.getTitle();
        if (title == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14.0f * density);
        float pad = 8.0f * density;
        float textWidth = paint.measureText(title);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float boxHeight = metrics.descent - metrics.ascent + 2 * pad;
        float left = anchor.centerX() - textWidth / 2 - pad;
        float bottom = anchor.top - 4.0f * density;
        RectF box = new RectF(left, bottom - boxHeight, left + textWidth + 2 * pad, bottom);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, 4.0f * density, 4.0f * density, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xffbdbdbd);
        canvas.drawRoundRect(box, 4.0f * density, 4.0f * density, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawText(title, box.left + pad, box.top + pad - metrics.ascent, paint);
    }

    /** Points relative to the camera target in unrotated pixels. */
    private static final class CameraPositionView {
        private final Projection projection;

        CameraPositionView(Projection projection) {
            this.projection = projection;
        }

        float[] point(LatLng location) {
            double[] d = projection.offset(location);
            return new float[] {(float) d[0], (float) d[1]};
        }

        Path path(List<LatLng> points, boolean close) {
            Path path = new Path();
            boolean first = true;
            for (LatLng point : points) {
                float[] p = point(point);
                if (first) {
                    path.moveTo(p[0], p[1]);
                    first = false;
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            if (close && !first) {
                path.close();
            }
            return path;
        }
    }
}
