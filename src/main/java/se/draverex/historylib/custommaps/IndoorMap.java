/*
 * Shows a tour's indoor map in a fragment: a flat colored background in place of base map tiles,
 * one ground overlay image per floor, and place markers filtered to the chosen floor.
 * onActivityCreated builds a LevelPager from the tour's levels, in reversed order, and adds a row
 * of floor buttons when there is more than one level. onMapReady uses that pager without a null
 * check, so it relies on onActivityCreated having run; it creates the overlays, restores the saved
 * floor and camera, and limits where the camera target may go. Floor button clicks and marker
 * rebuilds both go through showSpecificLevel, which lets the pager pick the visible overlay and
 * then hides markers whose level attribute differs. The chosen floor index is saved through Utils,
 * so a later onMapReady opens on the same floor.
 */
package se.draverex.historylib.custommaps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.util.MarkerDecorator;
import se.draverex.historylib.util.Utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.UiSettings;

/**
 * Maps fragment.
 */

public class IndoorMap extends BasicMap implements View.OnClickListener, GoogleMap.OnMapLoadedCallback {

    public static final String TAG = IndoorMap.class.getSimpleName();

    /**
     * Built in onActivityCreated; holds the current level index and owns each level's ground
     * overlay, which onDestroy removes from the map.
     */
    private LevelPager mPager;

    /**
     * Marker whose info window onMarkerClick last opened, or null when none is open; it lets a
     * second click on the same marker close its window.
     */
    private Marker mLastOpened;

    /**
     * 60x60 rendering of the current-position drawable, made on the first location update and
     * reused afterwards.
     */
    private Bitmap mDotMarkerBitmap = null;

    @Override
    public void animateToTour(boolean animate) {

    }

    @Override
    public void addOverlay() {

    }

    /**
     * The markers are rebuilt on every player state change and resume, all visible; the current
     * level's filter is applied again to the new markers.
     */
    @Override
    public void addOrUpdateMarkers() {
        super.addOrUpdateMarkers();
        // The null checks cover calls made before onMapReady has set the map or onActivityCreated
        // has built the pager.
        if (mMap != null && mPager != null) {
            // With no levels the index is -1; showSpecificOverlay leaves it at -1, the current
            // level is null, and every marker stays visible.
            showSpecificLevel(mPager.getCurrentLevelIndex());
        }
    }

    @Override
    public void changeMapMode() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.d(TAG, "onActivityCreated");

        setHasOptionsMenu(true);

        List<Level> levels = Utils.getLevels(tour);

        // The reversed list is what the pager and the button row use, so the floor index saved by
        // onClick refers to this reversed order.
        Collections.reverse(levels);
        mPager = new LevelPager(levels);

        String gpsEnabledAttr = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_GPS_ENABLED_ON_INDOOR_MAP);
        // Any non-empty attribute value, even "0", turns location on for this map; only an empty
        // value leaves it off.
        mGpsRequestedByTour = !gpsEnabledAttr.isEmpty();

        // With a single level no buttons are added and the picker container stays empty.
        if (levels.size() > 1) {
            LinearLayout ll = mView.findViewById(R.id.level_picker_container);

            for (Level level : levels) {

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.START;
                lp.setMargins(10, 0, 10, 0);

                // Each button's text is the level's display name, and onClick maps that text back
                // to an index, so two levels with the same name both resolve to the first of them.
                Button b = new AppCompatButton(AttractionApplication.getContext());
                b.setText(level.getDisplayName());
                b.setTextAppearance(AttractionApplication.getContext(), R.style.MyTextAppearance);
                b.setLayoutParams(lp);
                b.setPadding(30, 10, 30, 10);
                b.setBackground(getResources().getDrawable(R.drawable.level_button_border));
                b.setTextColor(Color.BLACK);
                b.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_level_indicator));
                b.setOnClickListener(this);

                ll.addView(b);
            }
        }

        ImageButton quiz_standing_button = mView.findViewById(R.id.quiz_standing_button);
        // The quiz standing button is made visible only when the tour has quiz levels; otherwise
        // it keeps the visibility set in the layout.
        if (DatabaseHandler.getInstance().quizLevelsFor(tour).size() > 0) {
            quiz_standing_button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        LinearLayout ll = mView.findViewById(R.id.level_picker_container);

        // Every button is first reset to the plain border so that only the clicked one ends up
        // marked as selected; the cast requires every child of the container to be a Button.
        for (int i = 0; i < ll.getChildCount(); i++) {
            Button b = (Button) ll.getChildAt(i);
            b.setBackground(getResources().getDrawable(R.drawable.level_button_border));
        }

        Button b = (Button) v;
        b.setBackground(getResources().getDrawable(R.drawable.level_button_border_selected));
        // findLevelIndexdByName returns -1 when no level has this name, and showSpecificOverlay
        // then falls back to the first level if there are several.
        int level = mPager.findLevelIndexdByName(b.getText().toString());

        // Saving the index before showing it lets onMapReady reopen this floor the next time the
        // map is created.
        Utils.setFloorForTour(getActivity().getApplicationContext(), tour, level);
        showSpecificLevel(level);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Log.i(TAG, "onCreateView");

        // The result of super.onCreateView is not used; this layout becomes mView, which the later
        // callbacks search for the level picker and the quiz button.
        mView = inflater.inflate(R.layout.imap, container, false);
        createMapView(savedInstanceState, mView);

        ImageButton quiz_standing_button = mView.findViewById(R.id.quiz_standing_button);
        quiz_standing_button.setOnClickListener(v -> {
            // The cast requires the host activity to be a TourActivity; the null check covers a
            // fragment that is no longer attached.
            TourActivity activity = (TourActivity) getActivity();

            if (activity != null) {
                activity.setQuizStandingView();
            }
        });

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every level's ground overlay from the map; the pager must have been built in
        // onActivityCreated.
        mPager.destroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onMapLoaded() {
        Log.d(TAG, "onMapLoaded callback");
    }

    /**
     * The onMapReady callback is triggered when the map is ready to be used. We set up the
     * levels, the map settings and the camera, and register listeners for marker clicks.
     *
     * @param mapProjectionHolder the google map object helper
     */
    @Override
    public void onMapReady(GoogleMap mapProjectionHolder) {

        Log.d(TAG, "onMapReady callback");

        mMap = mapProjectionHolder;

        // A nonzero tour zoom fixes both the minimum and maximum zoom to that value; zero leaves
        // zoom free here.
        if (tour.getMapZoomLevel() != 0) {

            float level = tour.getMapZoomLevel();
            mMap.setMinZoomPreference(level);
            mMap.setMaxZoomPreference(level);
        }

        // Since the pager already exists, this also applies the current floor filter to the new
        // markers, before the overlays are created.
        addOrUpdateMarkers();

        ColorTileProvider tileProvider = new ColorTileProvider(Utils.indoorMapBackgroundFor(tour));
        // The single-color tiles become the only background, because the map type is set to none
        // on the next line.
        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));

        // no base map tiles
        mMap.setMapType(0);

        // Adds each level's overlay to the map; the showSpecificLevel call below then hides every
        // overlay except the current one.
        mPager.initializeLevels(this.mMap);

        // This is the index saved by onClick; if it is out of range and there are several levels,
        // the first level is shown.
        int floor = Utils.floorForTour(getActivity().getApplicationContext(), tour);
        showSpecificLevel(floor);

        LinearLayout ll = mView.findViewById(R.id.level_picker_container);

        for (int i = 0; i < ll.getChildCount(); i++) {
            Button b = (Button) ll.getChildAt(i);

            // Marks the button whose text equals the current level's display name as selected, so
            // the picker matches the restored floor.
            Level currentLevel = mPager.getLevelForCurrentFloor();

            if (currentLevel != null && b.getText().toString().equals(currentLevel.getDisplayName())) {
                b.setBackground(getResources().getDrawable(R.drawable.level_button_border_selected));
            }
        }

        UiSettings mapSettings = mMap.getUiSettings();

        // disable google build in buttons (zoom and location)
        mapSettings.setZoomControlsEnabled(false);
        mapSettings.setCompassEnabled(false);
        mapSettings.setMapToolbarEnabled(false);
        mapSettings.setIndoorLevelPickerEnabled(false);

        // enable interactions
        mapSettings.setZoomGesturesEnabled(true);
        mapSettings.setScrollGesturesEnabled(true);
        // Tilt stays off, so the flat floor plan is always seen from straight above.
        mapSettings.setTiltGesturesEnabled(false);

        // A missing location permission makes these calls throw SecurityException, which is logged
        // and reported instead of being passed on, and the map simply shows no location layer.
        if (mGpsRequestedByTour) {
            try {
                // enable location services if they are turned on in the tour setup

                mMap.setMyLocationEnabled(true);
                mapSettings.setMyLocationButtonEnabled(true);
            } catch (SecurityException e) {
                Log.w(TAG, "User denied access to location " + e.getMessage());

                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            try {
                mMap.setMyLocationEnabled(false);
                mapSettings.setMyLocationButtonEnabled(false);
            } catch (SecurityException e) {
                Log.w(TAG, "User denied access to location (false) " + e.getMessage());

                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // restore last camera position
        CameraPosition camPos = Utils.lastCameraPosition(AttractionApplication.getContext(), tour);
        CameraUpdate cu;
        // A camera position saved for the tour takes priority over fitting the current level.
        if (camPos != null) {

            // there is a valid previous position, show it
            cu = CameraUpdateFactory.newCameraPosition(camPos);
            mMap.moveCamera(cu);

        } else {

            // no previous position stored
            Level level = this.mPager.getLevelForCurrentFloor();

            if (level != null) {

                float orientation = level.getOrientation();

                // margin around the level bounds
                final int MARGIN = getResources().getDimensionPixelSize(R.dimen.map_maker_padding);

                // First fits the level's bounds inside the margin, then moves again with the same
                // target, zoom and tilt but with the level's orientation as bearing; for example,
                // an orientation of 90 puts east at the top of the screen.
                cu = CameraUpdateFactory.newLatLngBounds(level.getMapBounds(), MARGIN);
                mMap.moveCamera(cu);
                CameraPosition position = mMap.getCameraPosition();
                cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(position.target, position.zoom, position.tilt, orientation));
                mMap.moveCamera(cu);

                // depends on map dimensions!!
                float zoom = mMap.getCameraPosition().zoom;
                // The zoom that just fitted the whole floor becomes the minimum, so the user
                // cannot zoom out past it; it depends on the view size, so it can only be read
                // after the fit. It is set only when no camera position was saved.
                mMap.setMinZoomPreference(zoom);
                Log.d(TAG, "setting min level");

            } else {

                // no overlay available, just set orientation
                CameraPosition position = mMap.getCameraPosition();
                // Without a level, the current target and zoom are kept, and only the tour's
                // initial bearing and zero tilt are applied.
                camPos = new CameraPosition.Builder().tilt(0f).bearing((float) tour.getInitialCameraBearing()).target(position.target).zoom(position.zoom).build();
                cu = CameraUpdateFactory.newCameraPosition(camPos);
                mMap.moveCamera(cu);
            }
        }

        // register this as listener for marker clicks
        mMap.setOnMarkerClickListener(this);
        // onMyLocationButtonClick returns true, so the map's default move to the user's location
        // does not happen.
        mMap.setOnMyLocationButtonClickListener(this);

        mMap.setOnMapLoadedCallback(this);

        // Runs last, after the camera has been placed; it needs a current level, because the
        // pager's overlay bounds are read by index.
        updateBounds();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // The superclass handles the click first; only when it does not are info windows toggled
        // here.
        if (super.onMarkerClick(marker)) {
            return true;
        }

        // toggle marker's info window
        if (mLastOpened != null) {
            // close the last open info window
            mLastOpened.hideInfoWindow();

            // close current info window if last opened marker is the same as the current one
            if (!mLastOpened.equals(marker)) {
                marker.showInfoWindow();
            } else {
                // Clicking the marker whose window is open closes it and stores null. For example:
                // a click on A opens A, a second click on A closes it, and a click on B then opens
                // B.
                marker = null;
            }
        } else {
            marker.showInfoWindow();
        }

        mLastOpened = marker;

        // return true to get Android to discard default action of opening info window
        return true;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map does not do its default move to the user's
        // location.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(TAG, "onPause");

        // turn off the location layer when no location permission is granted
        if (mMap != null &&
                ContextCompat.checkSelfPermission(
                        AttractionApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                        AttractionApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The location layer is turned off only when both fine and coarse location permissions
            // are missing.
            mMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onPlaceFound(PlaceData place) {

    }

    @Override
    public void onPlaceLost(long id) {

    }

    @Override
    public void onPlacesFound(List<PlaceData> places) {

    }

    @Override
    public void onPlacesInRange(long[] ids) {

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        if (mGpsRequestedByTour) {
            // Location updates are requested only when the tour enables location on the indoor
            // map.
            requestLocationUpdates();
        }

        // A new MarkerDecorator replaces the previous one on each resume.
        this.markerDecorator = new MarkerDecorator();
    }

    @Override
    public void onUserInteraction() {

    }

    @Override
    public void playingPlace(Place place, TourPlayState playState) {

        // The old playing decoration is cleared first; then every marker whose tag holds an equal
        // place is decorated. A null place only clears the decoration.
        MarkerDecorator.removePlayingMarker();

        for (Marker marker : mapMarkers) {
            if (marker == null || marker.getTag() == null) {
                continue;
            }
            MarkerTag tag = (MarkerTag) marker.getTag();
            Place p = tag.getPlace();

            if (place != null && place.equals(p)) {
                MarkerDecorator.decoratePlaying(marker, place);
            }
        }
    }

    /**
     * Makes the pager show the overlay for the given index, then shows only those markers whose
     * place level attribute equals the current level's number.
     */
    private void showSpecificLevel(int level) {

        Log.i(TAG, "showSpecific: " + level);

        mPager.showSpecificOverlay(level);
        Level currentLevel = mPager.getLevelForCurrentFloor();

        // -1 means there is no current level, and then every marker is shown.
        int levelNumber = currentLevel != null ? currentLevel.getLevel() : -1;

        for (Marker marker : this.mapMarkers) {

            MarkerTag tag = (MarkerTag) marker.getTag();

            if (tag == null) continue;
            if (tag.getPlace() == null) continue;

            Place place = tag.getPlace();

            int placeLevel = -1;

            // filter out markers placed on other levels
            String levelAttr = DatabaseHandler.getInstance().getPlaceAttribute(place, HiConstants.PLACE_ATTRIBUTE_TYPE_LEVEL);
            // A missing or non-numeric attribute leaves placeLevel at -1. For example, with levels
            // numbered 0 and 1, a place with attribute "1" is shown only on level 1, while one
            // with attribute "ground" is hidden on both.
            try {
                placeLevel = Integer.parseInt(levelAttr);
            } catch (NumberFormatException e) {
                // quietly catch and consume this
                // beware of levels in file with text as names!
            }

            boolean show = placeLevel == levelNumber || levelNumber == -1;
            marker.setVisible(show);
        }
    }

    private void updateBounds() {

        Log.d(TAG, "updateBounds");

        if (mMap != null) {

            // The box is built from the current overlay's corners plus every place's position, so
            // the camera can be centered on any place, even one outside the floor image.
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            boundsBuilder.include(mPager.getOverlayBounds().northeast);
            boundsBuilder.include(mPager.getOverlayBounds().southwest);

            for (Place place : places) {
                boundsBuilder.include(Utils.latLngFor(place));
            }

            mMap.setLatLngBoundsForCameraTarget(boundsBuilder.build());
        }

        Log.d(TAG, "updateBounds done");
    }

    public void updateCurrentLocation(LatLng pos, int accuracy) {

        Log.i(TAG, "Update location: " + accuracy);

        // Only the marker bitmap is prepared here; the drawable is scaled to fill 60x60 pixels and
        // is drawn once, on the first call.
        if (mDotMarkerBitmap == null) {

            mDotMarkerBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mDotMarkerBitmap);
            Drawable drawable = getResources().getDrawable(R.drawable.current_position);
            drawable.setBounds(0, 0, mDotMarkerBitmap.getWidth(), mDotMarkerBitmap.getHeight());
            drawable.draw(canvas);
        }
    }
}
