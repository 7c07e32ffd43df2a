/*
 * Runs a Google map for the current tour on top of the state it shares with BasicMap (map, tour,
 * places, markers, decorator). onCreateView inflates the layout and starts the MapView, whose
 * async callback onMapReady locks zoom, applies an optional style, adds markers, sets up the
 * location layer, restores or fits the camera, sets the map type and adds the tour overlay.
 * Location updates arrive through onPlacesInRange, which bounces the markers of unvisited places
 * in range, and playingPlace marks the marker of the place being played. The map type is saved per
 * tour on pause and read back on the next onMapReady.
 */
package se.draverex.historylib.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.custommaps.OverlayImage;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.util.MarkerDecorator;
import se.draverex.historylib.util.Utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import androidx.annotation.NonNull;
import com.google.android.gms.maps.UiSettings;

public class OutdoorMap extends BasicMap {

    public static final String TAG = OutdoorMap.class.getSimpleName();

    /**
     * Bundle keys written in onSaveInstanceState.
     */
    private static final String FOLLOWING = "following";
    private static final String MAP_MODE = "map_mode";

    /**
     * Created on first need and reused, so the tour's overlay images are loaded once per fragment.
     */
    private OverlayImage mOverlay;
    /**
     * Whether the camera follows the user; the location button sets it and any user interaction
     * clears it.
     */
    private boolean mIsFollwing = false;

    /**
     * Fits the camera around all tour places, plus the given location when there is one, then
     * repositions it with the tour's bearing and no tilt.
     */
    private void doAnimateToTour(Location initialLatLng) {
        Log.d(TAG, "internal animate to tour");

        if (mMap == null || places == null) {
            return;
        }

        LatLngBounds.Builder latLngBounds = LatLngBounds.builder();
        Utils.addPlacesToLatLngBoundsBuilder(latLngBounds, places);

        if (initialLatLng != null) {
            latLngBounds.include(new LatLng(initialLatLng.getLatitude(), initialLatLng.getLongitude()));
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.map_maker_padding);

        LatLngBounds bounds;
        // build throws IllegalStateException when nothing was included, such as a tour with no
        // places and no location; the camera then stays where it is.
        try {
            bounds = latLngBounds.build();
        } catch (IllegalStateException e) {
            // No bounds could be built from the places
            return;
        }
        final CameraUpdate moveToBoundsItems = CameraUpdateFactory.newLatLngBounds(bounds, padding);

        // The first move only lets the map compute the zoom that fits the bounds with padding; the
        // resulting target and zoom feed the second move.
        mMap.moveCamera(moveToBoundsItems);

        CameraPosition position = mMap.getCameraPosition();
        final float maxZoom = position.zoom;
        float zoomLevel = tour.getMapZoomLevel();

        // A non-zero tour zoom wins and also locks the min and max zoom to it; zero keeps the
        // fitted zoom. For example, a fitted zoom of 14.3 with a tour zoom of 16 ends at 16, while
        // a tour zoom of 0 ends at 14.3.
        if (zoomLevel != 0) {
            // Force zoom level
            mMap.setMaxZoomPreference(zoomLevel);
            mMap.setMinZoomPreference(zoomLevel);

        } else {
            zoomLevel = maxZoom;
        }

        CameraPosition cameraPosition =
                CameraPosition.builder()
                        .tilt(0.0f)
                        .bearing((float) tour.getInitialCameraBearing())
                        .target(position.target)
                        .zoom(zoomLevel)
                        .build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mMap.moveCamera(cameraUpdate);
    }

    @Override
    public void addOverlay() {
        // Only tours with overlay images get an overlay, and it is added to the current map on
        // every call.
        if (tour != null && !Utils.multiOverlayFor(tour).isEmpty()) {
            if (mOverlay == null) {
                mOverlay = new OverlayImage(tour, AttractionApplication.getContext());
            }
            mOverlay.addGroundOverlay(mMap);
        }
    }

    @Override
    public void animateToTour(boolean animateToInitialPosition) {

        // With true, the last known location joins the fit, and nothing moves when there is no
        // location client. The location passed to the success listener can be null, which
        // doAnimateToTour treats as no location; on failure the fit uses the places alone.
        if (animateToInitialPosition) {
            if (mFusedLocationClient != null) {
                mFusedLocationClient.getLastLocation()
                        .addOnSuccessListener(location -> doAnimateToTour(location))
                        .addOnFailureListener(e -> {
                            Log.w(TAG, "Error trying to get last GPS location: " + e.getMessage());
                            doAnimateToTour(null);
                        });
            }
        } else {
            doAnimateToTour(null);
        }
    }

    @Override
    public void changeMapMode() {
        if (mMap == null) {
            return;
        }

        // Switches between map types 1 and 2; any other type becomes 1.
        if (mMap.getMapType() == 1) {
            mMap.setMapType(2);
        } else {
            mMap.setMapType(1);
        }
    }

    @Override
    public void createMapView(Bundle savedInstanceState, View inflatedView) {
        Log.d(TAG, "create mapView");
        mMapView = inflatedView.findViewById(R.id.mapview);
        // MapView needs its onCreate before use; getMapAsync then calls onMapReady on this
        // fragment once the map is available.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // GPS is marked as both requested and enabled in the flags shared with BasicMap.
        mGpsRequestedByTour = true;
        mGpsEnabled = true;

        // Only the following flag is restored from saved state.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            mIsFollwing = savedInstanceState.getBoolean(FOLLOWING, false);
        }

        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.button_area_map);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.button_size);
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.button_size);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The decorator exists from attach until onDestroy, which destroys it.
        markerDecorator = new MarkerDecorator();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = inflater.inflate(R.layout.map, container, false);
        createMapView(savedInstanceState, mView);

        ImageButton infoImageButton = (ImageButton) mView.findViewById(R.id.quiz_standing_button);

        // The button opens the quiz standing view in TourActivity; when the fragment has no
        // activity, the tap is ignored.
        infoImageButton.setOnClickListener(view -> {

            TourActivity tourActivity = (TourActivity) getActivity();
            if (tourActivity != null) {
                tourActivity.setQuizStandingView();
            }
        });

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns off the location layer and removes all map content before dropping the map, so
        // later callbacks find mMap null and return early.
        if (mMap != null) {
            mMap.setMyLocationEnabled(false);
            mMap.clear();
            mMap = null;
        }

        if (mView != null) {
            mView = null;
        }

        if (markerDecorator != null) {
            markerDecorator.destroy();
            markerDecorator = null;
        }

        Log.d(TAG, "onDestroy");
    }

    public void onMapLoaded() {
        Log.d(TAG, "onMapLoaded callback");
    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        Log.d(TAG, "onMapReady callback");
        this.mMap = mMap;

        // tour must already be set when the map becomes ready. A non-zero zoom fixes both zoom
        // limits, so the user cannot zoom in or out.
        final float zoomLevel = tour.getMapZoomLevel();

        if (zoomLevel != 0) {
            this.mMap.setMaxZoomPreference(zoomLevel);
            this.mMap.setMinZoomPreference(zoomLevel);
        }

        // The style is looked up by name as a raw resource, so an app without map_style gets id 0
        // and the default look.
        final int style = getResources().getIdentifier("map_style", "raw", getContext().getPackageName());
        if (style != 0)
        {
            Log.d(TAG, "Map style exists");
            // The type set when the style applies is replaced further down by the saved or default
            // type.
            if (this.mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), style))) {
                this.mMap.setMapType(1);
            }
        } else {
            Log.d(TAG, "Map style doesn't exists");
        }
        addOrUpdateMarkers();

        // Since Android 6.0 location permissions are granted at run time, so the location layer is
        // enabled only when fine or coarse access is held; earlier versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Enable my location only when a location permission is granted
            if (ContextCompat.checkSelfPermission(AttractionApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AttractionApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(false);
                Log.d(TAG, "disabling my location");
            } else {
                Log.d(TAG, "enabling my location");
                mMap.setMyLocationEnabled(true);
            }

        } else {
            this.mMap.setMyLocationEnabled(true);
        }

        mMap.setOnMarkerClickListener(this);
        mMap.setOnMapClickListener(this);

        // A camera position saved for this tour is reused; without one, the camera fits the tour
        // places without asking for a location.
        CameraPosition cameraPosition = Utils.lastCameraPosition(AttractionApplication.getContext(), tour);


        if (cameraPosition != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            mMap.moveCamera(cameraUpdate);
        } else {
            animateToTour(false);
        }

        // -1 means no type was saved for this tour, and type 2 is used instead.
        int mapMode = Utils.savedMapMode(AttractionApplication.getContext(), tour);
        if (mapMode != -1) {
            mMap.setMapType(mapMode);
        } else {
            mMap.setMapType(2);
        }

        addOverlay();

        UiSettings uiSettings = mMap.getUiSettings();

        uiSettings.setMyLocationButtonEnabled(true);

        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(false);

        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setMapToolbarEnabled(false);

        // The saved position is applied again after the map type, overlay and UI settings have
        // been set.
        if (cameraPosition != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            mMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map does not perform its default move to the
        // user's location; only following is switched on.
        mIsFollwing = true;
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMap != null) {
            // Stored per tour so that onMapReady can restore it through savedMapMode.
            Utils.saveMapMode(AttractionApplication.getContext(), tour, mMap.getMapType());
        }
        Log.d(TAG, "onPause");
    }

    @Override
    public void onPlaceFound(PlaceData placesData) {
        Log.d(TAG, "place found" + placesData);
    }

    @Override
    public void onPlaceLost(long placeId) {
        Log.d(TAG, "place lost" + placeId);
    }

    @Override
    public void onPlacesFound(List<PlaceData> placesDataList) {
        Log.d(TAG, "places found" + placesDataList.size());
    }

    @Override
    public void onPlacesInRange(long[] ids) {
        Log.v(TAG, "places in range " + ids.length);

        // Clean out all markers decorated but not in range anymore
        MarkerDecorator.BounceAnimation.removeMarkersNotInRange(ids);

        // Loop through all rendered markers and add in
        for (Marker marker : mapMarkers) {
            // Each marker's tag carries its place, and markers without a tag or place are skipped.
            // Every marker is checked against every id, so the cost grows with markers times ids.
            MarkerTag markerTag = (MarkerTag) marker.getTag();
            if (markerTag != null) {
                Place place = markerTag.getPlace();
                if (place != null) {
                    for (long id : ids) {
                        // For example, with ids {3, 7} and a marker for unvisited place 7, that
                        // marker goes to the decorator; if place 7 is already visited it does not.
                        if (place.getId() == id) {
                            // Visited places are not decorated, so only places still to visit
                            // bounce.
                            if (!Utils.isVisited(AttractionApplication.getContext(), tour, place.getHmsPlaceId())) {
                                Log.d(TAG, "place " + id + " in range");
                                markerDecorator.addMarker(marker);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save map state
        outState.putBoolean(FOLLOWING, mIsFollwing);
        // The map type is saved only while a map exists.
        if (mMap != null) {
            outState.putInt(MAP_MODE, mMap.getMapType());
        }
    }

    @Override
    public void onUserInteraction() {
        // Any user interaction stops following.
        mIsFollwing = false;
    }

    @Override
    public void playingPlace(Place place, TourPlayState tourPlayState) {
        // NOT_INITIALIZED rebuilds the markers and clears the playing marker. Any other state
        // marks the marker whose place id matches the given place, and a null place changes
        // nothing.
        if (TourPlayState.NOT_INITIALIZED.equals(tourPlayState)) {
            addOrUpdateMarkers();
            MarkerDecorator.removePlayingMarker();
        } else {
            if (place != null) {
                for (Marker marker : mapMarkers) {
                    MarkerTag markerTag = (MarkerTag) marker.getTag();
                    if (markerTag != null) {
                        Place markerPlace = markerTag.getPlace();
                        if (markerPlace != null && (markerPlace.getId() == place.getId())) {
                            Log.v(TAG, "found current playing marker");

                            // The matched marker is both decorated and stored as the playing
                            // marker through static MarkerDecorator methods.
                            MarkerDecorator.decoratePlaying(marker, markerPlace);
                            MarkerDecorator.setPlayingMarker(marker);
                        }
                    }
                }
            }
        }
    }
}
