// Stand-in for the Google Maps SDK (com.google.android.gms.maps.GoogleMap): the map behind a
// MapView. It keeps what is added to it (markers, circles, polygons, polylines, ground and tile
// overlays) in lists, the camera, map type, padding, zoom preferences, camera target bounds, style
// and listeners, and has MapView draw them. Test hooks: getMarkers(), getCircles(), getPolygons(),
// getPolylines(), getGroundOverlays(), getTileOverlays(), getPadding(), getMapStyle(),
// getLatLngBoundsForCameraTarget(), isMapLoaded(), and clickMarker(Marker), clickMap(LatLng),
// clickMyLocationButton() which call the listeners as a tap would (a tap on the MapView does the
// same through its touch events).
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final String TAG = "GoogleMap";
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng point);
    }

    public interface OnMarkerClickListener {
        /** True when the click is consumed; false lets the map show the info window and center. */
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            view.postInvalidate();
        }
    };

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();

    private CameraPosition camera = new CameraPosition(new LatLng(0.0d, 0.0d), MIN_ZOOM, 0.0f, 0.0f);
    private int mapType = MAP_TYPE_NORMAL;
    private final int[] padding = new int[4];
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private LatLngBounds cameraTargetBounds;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled = false;
    private boolean loaded = false;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // ---- shapes ----

    @NonNull
    public Marker addMarker(@NonNull MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        return add(markers, new Marker(options, markers, redraw));
    }

    @NonNull
    public Circle addCircle(@NonNull CircleOptions options) {
        return add(circles, new Circle(options, circles, redraw));
    }

    @NonNull
    public Polygon addPolygon(@NonNull PolygonOptions options) {
        return add(polygons, new Polygon(options, polygons, redraw));
    }

    @NonNull
    public Polyline addPolyline(@NonNull PolylineOptions options) {
        return add(polylines, new Polyline(options, polylines, redraw));
    }

    @Nullable
    public GroundOverlay addGroundOverlay(@NonNull GroundOverlayOptions options) {
        return add(groundOverlays, new GroundOverlay(options, groundOverlays, redraw));
    }

    @Nullable
    public TileOverlay addTileOverlay(@NonNull TileOverlayOptions options) {
        return add(tileOverlays, new TileOverlay(options, tileOverlays, redraw));
    }

    private <T> T add(List<T> list, T item) {
        synchronized (list) {
            list.add(item);
        }
        redraw.run();
        return item;
    }

    /** Removes every marker, shape and overlay. */
    public void clear() {
        for (List<?> list : new List<?>[] {markers, circles, polygons, polylines, groundOverlays, tileOverlays}) {
            synchronized (list) {
                list.clear();
            }
        }
        redraw.run();
    }

    // ---- camera ----

    @NonNull
    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        camera = constrain(update.move.apply(this, camera));
        redraw.run();
    }

    /** The stand-in has no animation: the camera is where the update says at once. */
    public void animateCamera(@NonNull CameraUpdate update) {
        moveCamera(update);
    }

    @NonNull
    public Projection getProjection() {
        int[] size = viewSize();
        return new Projection(camera, size[0], size[1], padding.clone(), density());
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, minZoomPreference));
        if (maxZoomPreference < this.minZoomPreference) {
            maxZoomPreference = this.minZoomPreference;
        }
        camera = constrain(camera);
        redraw.run();
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoomPreference));
        if (minZoomPreference > this.maxZoomPreference) {
            minZoomPreference = this.maxZoomPreference;
        }
        camera = constrain(camera);
        redraw.run();
    }

    public float getMinZoomLevel() {
        return minZoomPreference;
    }

    public float getMaxZoomLevel() {
        return maxZoomPreference;
    }

    /** Keeps the camera target inside the bounds; null lifts the limit. */
    public void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds bounds) {
        cameraTargetBounds = bounds;
        camera = constrain(camera);
        redraw.run();
    }

    /** Test hook: the bounds set with setLatLngBoundsForCameraTarget, or null. */
    @Nullable
    public LatLngBounds getLatLngBoundsForCameraTarget() {
        return cameraTargetBounds;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        redraw.run();
    }

    /** Test hook: the padding as {left, top, right, bottom}. */
    @NonNull
    public int[] getPadding() {
        return padding.clone();
    }

    // ---- look ----

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw.run();
    }

    /** True when the style is a JSON array (or null, which removes the style). */
    public boolean setMapStyle(@Nullable MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getStyleJson());
            } catch (JSONException e) {
                Log.e(TAG, "Failed to parse the map style: " + e.getMessage());
                return false;
            }
        }
        mapStyle = style;
        redraw.run();
        return true;
    }

    /** Test hook: the style last set successfully, or null. */
    @Nullable
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Enabling needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION, else SecurityException. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            Context context = view.getContext();
            if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED
                    && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
            }
        }
        myLocationEnabled = enabled;
        redraw.run();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    // ---- listeners ----

    public void setOnMapClickListener(@Nullable OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(@Nullable OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /** Called once, on the main thread, when the map has loaded (at once if it already has). */
    public void setOnMapLoadedCallback(@Nullable final OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded && callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMapLoadedCallback == callback) {
                        onMapLoadedCallback = null;
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    /** Called by MapView after the map was handed out: the map counts as loaded. */
    void onLoaded() {
        loaded = true;
        OnMapLoadedCallback callback = onMapLoadedCallback;
        if (callback != null) {
            onMapLoadedCallback = null;
            callback.onMapLoaded();
        }
    }

    /** Test hook: whether the map has loaded (OnMapLoadedCallback time has come). */
    public boolean isMapLoaded() {
        return loaded;
    }

    // ---- test hooks: what is on the map, and taps ----

    @NonNull
    public List<Marker> getMarkers() {
        return snapshot(markers);
    }

    @NonNull
    public List<Circle> getCircles() {
        return snapshot(circles);
    }

    @NonNull
    public List<Polygon> getPolygons() {
        return snapshot(polygons);
    }

    @NonNull
    public List<Polyline> getPolylines() {
        return snapshot(polylines);
    }

    @NonNull
    public List<GroundOverlay> getGroundOverlays() {
        return snapshot(groundOverlays);
    }

    @NonNull
    public List<TileOverlay> getTileOverlays() {
        return snapshot(tileOverlays);
    }

    private static <T> List<T> snapshot(List<T> list) {
        synchronized (list) {
            return Collections.unmodifiableList(new ArrayList<>(list));
        }
    }

    /**
     * Test hook: a tap on the marker. Calls the OnMarkerClickListener; when there is none or it
     * returns false, the map shows the marker's info window and centers on it, as the library
     * does. Returns what the listener returned (false without one). The marker must be on this
     * map.
     */
    public boolean clickMarker(@NonNull Marker marker) {
        synchronized (markers) {
            if (!markers.contains(marker)) {
                throw new IllegalArgumentException("marker is not on this map: " + marker);
            }
        }
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
            camera = constrain(CameraPosition.builder(camera).target(marker.getPosition()).build());
            redraw.run();
        }
        return consumed;
    }

    /** Test hook: a tap on the map away from markers. Closes open info windows and calls the
     * OnMapClickListener. */
    public void clickMap(@NonNull LatLng point) {
        for (Marker marker : getMarkers()) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** Test hook: a tap on the my-location button, which shows only with my location enabled and
     * the button enabled in UiSettings; then calls the listener and returns what it returned. */
    public boolean clickMyLocationButton() {
        if (!myLocationEnabled || !uiSettings.isMyLocationButtonEnabled()) {
            throw new IllegalStateException("the my-location button is not shown");
        }
        return onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick();
    }

    // ---- internals for CameraUpdateFactory, Projection and MapView ----

    /** The camera that fits the bounds into the view less padding, bearing and tilt 0. */
    CameraPosition fitBounds(LatLngBounds bounds, int boundsPadding) {
        int[] size = viewSize();
        double availableWidth = size[0] - padding[0] - padding[2] - 2.0d * boundsPadding;
        double availableHeight = size[1] - padding[1] - padding[3] - 2.0d * boundsPadding;
        if (availableWidth <= 0 || availableHeight <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): "
                    + "View size is too small after padding is applied.");
        }
        double west = bounds.southwest.longitude;
        double spanLng = bounds.northeast.longitude - west;
        if (spanLng < 0) {
            spanLng += 360.0d;
        }
        double ySouth = Projection.unitY(bounds.southwest.latitude);
        double yNorth = Projection.unitY(bounds.northeast.latitude);
        double base = Projection.worldSize(0, density());
        double zoomX = spanLng > 0 ? log2(availableWidth / (base * spanLng / 360.0d)) : MAX_ZOOM;
        double zoomY = ySouth - yNorth > 0 ? log2(availableHeight / (base * (ySouth - yNorth))) : MAX_ZOOM;
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        LatLng center = new LatLng(Projection.latitudeOf((ySouth + yNorth) / 2.0d), west + spanLng / 2.0d);
        return new CameraPosition(center, zoom, 0.0f, 0.0f);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2.0d);
    }

    private CameraPosition constrain(CameraPosition position) {
        float zoom = Math.max(minZoomPreference, Math.min(maxZoomPreference, position.zoom));
        LatLng target = position.target;
        if (cameraTargetBounds != null && !cameraTargetBounds.contains(target)) {
            double lat = Math.max(cameraTargetBounds.southwest.latitude,
                    Math.min(cameraTargetBounds.northeast.latitude, target.latitude));
            double west = cameraTargetBounds.southwest.longitude;
            double east = cameraTargetBounds.northeast.longitude;
            double lng = target.longitude;
            if (west <= east ? (lng < west || lng > east) : (lng < west && lng > east)) {
                double toWest = ((west - lng) % 360.0d + 360.0d) % 360.0d;
                double toEast = ((lng - east) % 360.0d + 360.0d) % 360.0d;
                lng = toWest < toEast ? west : east;
            }
            target = new LatLng(lat, lng);
        }
        if (zoom == position.zoom && target == position.target) {
            return position;
        }
        return new CameraPosition(target, zoom, position.tilt, position.bearing);
    }

    /** The view's size; before the view has been laid out, the screen's size stands in. */
    int[] viewSize() {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new int[] {width, height};
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
