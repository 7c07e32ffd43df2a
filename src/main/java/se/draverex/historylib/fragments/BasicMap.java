/*
 * Shows a tour's places on a Google map inside a fragment and keeps the markers, activation areas
 * and a KML overlay in step with the audio player's tour play state. onAttach injects the two view
 * models and subscribes to the current place and the play state. onActivityCreated loads the tour
 * and builds the button row. createMapView starts the MapView, which the lifecycle callbacks then
 * drive. addOrUpdateMarkers tears down and rebuilds every map object from the database on each
 * resume and play-state change, and does nothing while mMap is null. Subclasses supply onMapReady
 * and the playing-place highlight, and the host activity must be a TourActivity.
 */
package se.draverex.historylib.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.GuiController;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.listeners.OnUserInteractionListener;
import se.draverex.historylib.locator.PlaceLocationListener;
import se.draverex.historylib.util.MarkerDecorator;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.web.WebIconIdentifier;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import javax.inject.Inject;
import com.google.maps.android.data.kml.KmlLayer;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

public abstract class BasicMap extends Fragment implements OnMapReadyCallback,
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
        PlaceLocationListener, GoogleMap.OnMyLocationButtonClickListener,
        OnUserInteractionListener {
    public static final String TAG = BasicMap.class.getSimpleName();

    public static final String STACK_MAP = "STACK_MAP";

    /**
     * Places currently drawn on the map. onActivityCreated and addOrUpdateMarkers replace this
     * list with the result of Utils.placesToShow, which is filtered by the tour's visited set.
     */
    public List<Place> places = new ArrayList<>();
    public View mView;
    /**
     * Stays null until a map is assigned. addOrUpdateMarkers, onPause and both padding animations
     * check it before use, and onDestroy sets it back to null.
     */
    public GoogleMap mMap = null;

    /**
     * Markers currently on the map, each tagged with a MarkerTag that also holds its circle or
     * polygon, so removeAllMarkers can remove the areas together with their marker. Iterating a
     * synchronized list still needs the list's lock, which is why addMarker and removeAllMarkers
     * use explicit synchronized blocks.
     */
    public final List<Marker> mapMarkers = Collections.synchronizedList(new ArrayList<Marker>());
    public MapView mMapView;
    public MarkerDecorator markerDecorator = null;

    /**
     * These fields are null until onAttach runs the injection, so nothing may observe them before
     * that call.
     */
    @Inject public CurrentPlaceViewModel currentPlaceViewModel;
    @Inject public AudioDataViewModel audioDataViewModel;

    public Tour tour;

    public FusedLocationProviderClient mFusedLocationClient;

    /**
     * There is at most one KML overlay at a time. It is removed and nulled at the start of every
     * rebuild, so the file is read again on each rebuild.
     */
    public KmlLayer kmlLayer = null;

    // Keeps track of the state of gps
    public boolean mGpsEnabled = false;

    public boolean mGpsRequestedByTour = false;
    /**
     * Latest value from currentPlaceLiveData, which may be null. During a rebuild it decides which
     * marker is shown as playing.
     */
    public Place currentPlace = null;

    /**
     * Kept in a field so onPause can remove the same instance that onResume registered. It
     * forwards a place change only while the tour is PLAYING; other states reach playingPlace
     * through onTourStateChange.
     */
    private final Observer<Place> playingPlaceObserver = new Observer<Place>() {
        @Override
        public void onChanged(Place place) {
            final TourPlayState currentState = audioDataViewModel.tourPlayState().getValue();

            if (TourPlayState.PLAYING.equals(currentState)) {
                playingPlace(place, currentState);
            }
        }
    };

    /**
     * Subclasses must call this with their inflated view before the lifecycle callbacks run,
     * because onStart, onResume, onPause and onSaveInstanceState use mMapView without a null
     * check. getMapAsync delivers the map to this fragment's onMapReady.
     */
    public void createMapView(Bundle savedInstanceState, View mView) {
        Log.d(TAG, "create mapView");
        this.mMapView = (MapView) mView.findViewById(R.id.mapview);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onCreateView");

        AttractionApplication app = AttractionApplication.getContext();

        // The tour must not be null here, because its id is read on the next line.
        tour = Utils.getCurrentTour(app);

        this.places = DatabaseHandler.getInstance().placesFor(tour.getId());

        // Place ids already visited in this tour; placesToShow uses them to decide which places
        // appear.
        final Set<String> markerS = Utils.getVisitedForTour(app, tour);
        this.places = Utils.placesToShow(tour, places, markerS);

        LinearLayout buttons = (LinearLayout) mView.findViewById(R.id.icons_container);
        final boolean numpadAvailable = Utils.isNumpadAvailableForTour(tour);
        final boolean quizAvail = Utils.isQuizAvailableForTour(tour);

        // A single params object is shared by every web button. Both sides are set to button_size,
        // which gives square buttons aligned to the start.
        LinearLayout.LayoutParams fabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fabLayoutParams.gravity = Gravity.START;
        fabLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.button_size);
        fabLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.button_size);

        // Web buttons are added before the numpad button, so they come first in the container.
        addWebIcons(buttons, fabLayoutParams, tour);

        if (numpadAvailable) {
            addFab(buttons, fabLayoutParams, R.drawable.numpad_no_border_9_digits, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Log.w(TAG, "Numpad button clicked");

                    FragmentActivity ac = getActivity();
                    if (ac instanceof TourActivity)
                        ((TourActivity) ac).openNumpad();

                }
            });
        }

        // INVISIBLE hides the quiz button but keeps its space in the layout.
        if (!quizAvail) {
             ((ImageButton)mView.findViewById(R.id.quiz_standing_button)).setVisibility(View.INVISIBLE);
        }
        else {
            ((ImageButton)mView.findViewById(R.id.quiz_standing_button)).setVisibility(View.VISIBLE);
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    }

    /**
     * Parses the tour's web icon string as a JSON array of objects with "id", "url" and an
     * optional "icon". For example, [{"id":2,"url":"u2"},{"id":1,"url":"u1","icon":"a.png"}] gives
     * two buttons. The one with an icon draws that image file; the other shows the text "2" on the
     * default background. An empty string adds no buttons. A malformed entry throws
     * IllegalStateException, which ends onActivityCreated.
     */
    private void addWebIcons(LinearLayout buttonLayout, LinearLayout.LayoutParams fabLayoutParams, final Tour tour) {
        String webIcons = Utils.webViewIconsFor(tour);
        if (!webIcons.isEmpty()) {
            List<WebIconIdentifier> webURLList = new ArrayList<>();
            try {
                JSONArray jArray = new JSONArray(webIcons);
                for (int index = 0; index < jArray.length(); index++) {
                    JSONObject jsonObject = jArray.getJSONObject(index);
                    int id = jsonObject.getInt("id");
                    String url = jsonObject.getString("url");
                    String icon = "";
                    if (jsonObject.has("icon")) {
                        icon = jsonObject.getString("icon");
                    }
                    WebIconIdentifier webIconIdentifier = new WebIconIdentifier(id, url, icon);
                    webURLList.add(webIconIdentifier);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new IllegalStateException("Failed to parse webview icons");
            }

            // Buttons follow the ordering defined by WebIconIdentifier's compareTo.
            Collections.sort(webURLList);
            for (final WebIconIdentifier identifier : webURLList) {
                Button webButton = new Button(getActivity());
                if (!identifier.getIcon().isEmpty()) {
                    String path = getWebIconPath(tour, identifier.getIcon());
                    // Drawable.createFromPath returns null when the file cannot be decoded, and
                    // the button then has no background.
                    webButton.setBackground(Drawable.createFromPath(path));
                } else {
                    webButton.setBackground(getResources().getDrawable(R.drawable.default_webicon));
                    webButton.setTextColor(Color.WHITE);
                    webButton.setText(String.valueOf(identifier.getId()));
                }
                webButton.setLayoutParams(fabLayoutParams);
                webButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Each button opens the web view for its own URL, tagged with the tour id.
                        GuiController.openDynamicWebView(getActivity(), false, identifier.getUrl(), tour.getId());
                    }
                });
                buttonLayout.addView(webButton);
            }
        }
    }

    /**
     * Builds <data dir>/tours/<tour id>/image/<icon>; for tour 42 and icon "a.png" this ends in
     * tours/42/image/a.png.
     */
    private String getWebIconPath(final Tour tour, final String icon) {
        return AttractionApplication.getHmsDataDir() + File.separator + "tours" +
                File.separator + tour.getId() +
                File.separator + "image" + File.separator + icon;
    }

    private void addFab(final LinearLayout buttons,
                        final LinearLayout.LayoutParams fabLayoutParams,
                        int icon,
                        final View.OnClickListener onClickListener) {
        // The button is inflated with the container as parent but not attached, so addView below
        // attaches it exactly once.
        FloatingActionButton mFab = getFab(getActivity().getApplicationContext(), buttons);
        mFab.setImageResource(icon);
        mFab.setOnClickListener(onClickListener);
        buttons.addView(mFab);
    }

    private FloatingActionButton getFab(Context context, ViewGroup viewGroup) {
        return (FloatingActionButton) LayoutInflater.from(context).inflate(R.layout.map_fab, viewGroup, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((AttractionApplication) context.getApplicationContext()).hmsAppComponent.inject(this);

        // Both observers are bound to this fragment's lifecycle, so they stop delivering once it
        // is destroyed.
        currentPlaceViewModel.currentPlaceLiveData().observe(this, new Observer<Place>() {
            @Override
            public void onChanged(Place place) {
                Log.d(TAG, "onAttach: Selected place change observed");
                // Only records the place; no redraw happens until the next rebuild or play-state
                // change.
                currentPlace = place;
            }
        });

        audioDataViewModel.tourPlayState().observe(this, new Observer<TourPlayState>() {
            @Override
            public void onChanged(TourPlayState tourPlayState) {
                onTourStateChange(tourPlayState);
            }
        });
    }

    /**
     * While PLAYING, the markers are rebuilt first and then the current place is highlighted. In
     * any other state the highlight is cleared with a null place before the rebuild.
     */
    private void onTourStateChange(@NonNull TourPlayState tourPlayState) {
        Log.d(TAG, "onPlayerStateChange to " + tourPlayState);
        if (TourPlayState.PLAYING.equals(tourPlayState)) {
            addOrUpdateMarkers();
            playingPlace(currentPlace, tourPlayState);
        } else {
            playingPlace(null, tourPlayState);
            addOrUpdateMarkers();
        }
    }

    @Override
    public abstract boolean onMyLocationButtonClick();

    /**
     * This is the function that plots markers on the map
     */
    public void addOrUpdateMarkers() {
        Log.d(TAG, "addOrUpdateMarkers");
        // Calls made before a map exists are dropped, not queued.
        if (mMap == null) {
            // Returns if the map is not created yet!
            return;
        }

        /* Remove the KML layer before re-adding */
        if (this.kmlLayer != null) {
            kmlLayer.removeLayerFromMap();
            kmlLayer = null;
        }

        // Clears the old markers and their areas first, so repeated calls do not stack duplicates
        // on the map.
        removeAllMarkers();

        // Places are reloaded from the database on every call, so changes to the visited set
        // appear on the next rebuild.
        this.places = DatabaseHandler.getInstance().placesFor(tour.getId());
        final Set<String> visited = Utils.getVisitedForTour(getActivity(), tour);
        Log.d(TAG, "internalAddOrUpdateMarkers: Visited places " + visited);

        this.places = Utils.placesToShow(tour, places, visited);

        for (final Place place : places) {
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .title(place.getTitle())
                    .position(new LatLng(place.getLatitude(), place.getLongitude()))
                    .anchor(0.5f, 0.5f));

            MarkerTag tag = new MarkerTag(place);
            marker.setTag(tag);

            // The code treats a value of -1 as "no colour set" and then falls back to the
            // map_item_radius_color fill and a white stroke.
            int strokeColor = Utils.getColorFor(place.getActivationAreaBorderColor());
            int fillColor = Utils.getColorFor(place.getActivationAreaColor());

            // A polygon place needs at least two points. With zero or one point, an error is
            // logged and only the marker is drawn.
            if (place.isGpsPolygon()) {
                final List<LatLng> polygon = Utils.polygonFor(place);
                if (polygon.size() <= 1) {
                    Log.e(TAG, "internalAddOrUpdateMarkers: Empty polygon for " + place.getTitle());
                } else {
                    tag.setPolygon(mMap.addPolygon(
                            new PolygonOptions()
                                    .addAll(polygon)
                                    .fillColor(fillColor != -1 ? fillColor : getResources().getColor(R.color.map_item_radius_color))
                                    .strokeColor(strokeColor != -1 ? strokeColor : Color.WHITE)
                                    .strokeWidth(2)
                                    .zIndex(2)
                    ));
                }


            } else if (place.getRadius() > 0) {
                tag.setCircle(mMap.addCircle(new CircleOptions()
                        .center(new LatLng(place.getLatitude(), place.getLongitude()))
                        .fillColor(fillColor != -1 ? fillColor : getResources().getColor(R.color.map_item_radius_color))
                        .strokeColor(strokeColor != -1 ? strokeColor : Color.WHITE)
                        .radius(place.getRadius())
                        .strokeWidth(2)
                        .zIndex(2)));
            }

            // The KML check sits inside the loop, but the kmlLayer null test limits it to one load
            // per rebuild. If parsing fails, kmlLayer stays null and the next place tries again.
            File file = Utils.getKmlFile(tour);

            //read it
            if (file.exists() && this.kmlLayer == null) {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    Log.v(TAG, "KML file not found");
                }
                if (inputStream != null) {
                    KmlLayer layer = null;
                    try {
                        layer = new KmlLayer(mMap, inputStream, getActivity());
                        layer.addLayerToMap();
                        this.kmlLayer = layer;
                    } catch (Exception e) {
                        Log.v(TAG, "Failed to parse kml " + e.getMessage());
                    }
                }

            } else {
                Log.v(TAG, "KML file not available ");
            }
            // The marker is stored only after its circle or polygon is on its tag, so
            // removeAllMarkers can find the area later.
            this.addMarker(marker);
            // See if this place is currently playing
            boolean playingState = TourPlayState.PLAYING.equals(audioDataViewModel.tourPlayState().getValue());
            boolean isCurrentPlace = playingState && this.currentPlace != null && this.currentPlace.getId() == place.getId();
            MarkerDecorator.decorate(AttractionApplication.getContext(), tour, marker, isCurrentPlace);
        }
        // A second pass after every marker is decorated gives the current place's marker the
        // playing look, while the tour is PLAYING.
        final boolean playing = TourPlayState.PLAYING.equals(audioDataViewModel.tourPlayState().getValue());
        if (playing) {
            for (Marker marker : mapMarkers) {
                if (marker != null && marker.getTag() != null) {
                    final Place place = ((MarkerTag) marker.getTag()).getPlace();
                    if (currentPlace != null && currentPlace.getId() == place.getId()) {
                        MarkerDecorator.setPlayingMarker(marker);
                    }
                }
            }
        }
        Log.d(TAG, "addOrUpdateMarkers done");
    }

    public abstract void playingPlace(Place currentPlace, TourPlayState tourPlayState);

    public abstract void changeMapMode();


    /**
     * Builds a location request; no updates are requested with it.
     */
    public void requestLocationUpdates() {
        // Interval 5000 ms, fastest interval 2000 ms.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(2000);
        // Requesting high accuracy GPS
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    // Nothing to stop, as no location updates are requested
    private void stopReceivingLocationUpdates() {
    }

    public abstract void animateToTour(boolean isTour);

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        super.onDestroy();
        // Turns off the location layer and clears the map before dropping the reference.
        // mapMarkers is emptied at the end.
        if (mMap != null) {
            mMap.setMyLocationEnabled(false);
            mMap.clear();
            mMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mView != null) {
            mView = null;
        }
        if (markerDecorator != null) {
            markerDecorator.destroy();
        }
        removeAllMarkers();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // mMapView is not null-checked here.
        mMapView.onLowMemory();
    }

    public abstract void addOverlay();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the camera per tour, so a later visit to the same tour can restore the view.
        if (mMap != null) {
            CameraPosition position = mMap.getCameraPosition();
            Utils.saveLastCameraPosition(AttractionApplication.getContext(), tour, position);
        }

        mMapView.onPause();
        // Mirrors onResume: the observer and the location listener registered there are removed
        // here.
        currentPlaceViewModel.currentPlaceLiveData().removeObserver(playingPlaceObserver);

        stopReceivingLocationUpdates();
        String activitySimplClassName = "";
        try {
            ((TourActivity) getActivity()).removePlaceLocationListener((PlaceLocationListener) this);
        } catch (ClassCastException e) {
            activitySimplClassName = getActivity().toString();
            // Any host that is not a TourActivity fails with a message naming the activity.
            throw new ClassCastException(activitySimplClassName + " must be a TourActivity");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();

        String activitySimplClassName = "";
        try {
            ((TourActivity) getActivity()).registerPlaceLocationListener((PlaceLocationListener) this);
        } catch (ClassCastException e) {
            activitySimplClassName = getActivity().toString();
            throw new ClassCastException(activitySimplClassName + " must be a TourActivity");
        }

        // Rebuilding before observing means the place value that LiveData delivers on registration
        // is applied to markers that already exist.
        addOrUpdateMarkers();

        currentPlaceViewModel.currentPlaceLiveData().observe(this, playingPlaceObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Log.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            Log.i(TAG, "restoring map state");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.i(TAG, "saving map state");
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // getActivity() is null once the fragment is detached, and the click is then ignored.
        TourActivity activity = (TourActivity) getActivity();
        if (activity != null)
            activity.onMapClick();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        MarkerTag tag = (MarkerTag)marker.getTag();
        if(tag != null) {
            Place place = tag.getPlace();
            Log.d(TAG, "clicked on place " + place.getTitle());
            // Only places with a sound or HTML content open anything.
            if (place.getSound() != null || !TextUtils.isEmpty(place.getHtmlContent())) {
                ((TourActivity) getActivity()).onMarkerClicked(place);
            }
        }
        // Returning true consumes every marker click, so the map's default camera move and info
        // window never happen.
        return true;
    }

    /**
     * This method animates the map padding to the info window dimensions
     */
    public void onOpenMapInfoWindow() {
        if (mMap != null) {
            ValueAnimator anim = ValueAnimator.ofInt(0, getResources().getDimensionPixelSize(R.dimen.button_area));
            anim.setDuration(500);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int paddingValue = (int) animation.getAnimatedValue();
                    if (mMap != null) {
                        mMap.setPadding(0, 0, 0, paddingValue);
                    }
                }
            });
            anim.start();
        }
    }

    /**
     * This method animates the map padding back to the original padding.
     */
    public void onCloseMapInfoWindow() {
        if (mMap != null) {
            ValueAnimator anim = ValueAnimator.ofInt(getResources().getDimensionPixelSize(R.dimen.button_area), 0);
            anim.setDuration(500);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int padding = (int) animation.getAnimatedValue();
                    if (mMap != null) {
                        mMap.setPadding(0, 0, 0, padding);
                    }
                }
            });
            anim.start();
        }
    }

    public abstract void onUserInteraction();

    // Private stuff

    private void addMarker(Marker mapMarker) {
        synchronized (mapMarkers) {
            mapMarkers.add(mapMarker);
        }
    }

    /**
     * Holds the list lock for the whole pass. Each marker's circle and polygon are removed first,
     * then the marker, and the list is emptied at the end.
     */
    private void removeAllMarkers() {
        synchronized (mapMarkers) {
            for (Marker mapMarker : mapMarkers) {
                // remove the radius if present
                final MarkerTag markerTag = (MarkerTag)mapMarker.getTag();
                if (markerTag != null) {
                    Circle circle = markerTag.getCircle();
                    if (circle != null) {
                        circle.remove();
                    }

                    Polygon polygon = markerTag.getPolygon();
                    if (polygon != null) {
                        polygon.remove();
                    }
                }

                mapMarker.remove();
            }
            mapMarkers.clear();
        }
    }


}
