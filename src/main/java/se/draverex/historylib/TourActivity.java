/*
 * Runs a guided tour screen: one main screen at a time (intro, map, place page, outro, quiz
 * screens or remote control) sits in the main container, while player and map-info fragments are
 * layered in an overlay container. Sound playback lives in a bound foreground service whose handle
 * arrives asynchronously, so every method that needs it checks hmsForegroundService for null
 * first. Marker taps, location callbacks and dialog results all funnel into reactToPlaceEvent and
 * setPlaceView, which decide between asking to switch audio, opening the info overlay or opening a
 * place page. mActiveFragmentId records the shown main screen and drives back navigation and which
 * events are acted on. Two broadcast receivers registered in onCreate and removed in onDestroy
 * close the activity when the service stops and pass sync data to the place page.
 */
package se.draverex.historylib;

import android.Manifest;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import se.draverex.historylib.activitys.NumpadActivity;
import se.draverex.historylib.adapters.TourSettingsMenuAdapter;
import se.draverex.historylib.bus.events.PermissionChangeEvent;
import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.custommaps.IndoorMap;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.dialog.AudioChangeDialog;
import se.draverex.historylib.dialog.BluetoothDialog;
import se.draverex.historylib.dialog.CodeForAdminDialog;
import se.draverex.historylib.dialog.HiSyncDialog;
import se.draverex.historylib.dialog.PlaceActivationDialog;
import se.draverex.historylib.dialog.PlaceMustBeInOrderDialog;
import se.draverex.historylib.dialog.PlaybackErrorDialog;
import se.draverex.historylib.dialog.PlayerDialog;
import se.draverex.historylib.dialog.WifiDialog;
import se.draverex.historylib.enums.AudioPlayerModeEnum;
import se.draverex.historylib.enums.PlaceOpenStatus;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.fragments.IntroFragment;
import se.draverex.historylib.fragments.MapInfoFragment;
import se.draverex.historylib.fragments.OutdoorMap;
import se.draverex.historylib.fragments.OutroFragment;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.fragments.PlayerFragment;
import se.draverex.historylib.fragments.QuizLevelSelectorFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.fragments.ReducedPlayerFragment;
import se.draverex.historylib.fragments.RemoteControllerFragment;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.listeners.CodeForAdminListener;
import se.draverex.historylib.listeners.FragmentListener;
import se.draverex.historylib.listeners.HiDialogListener;
import se.draverex.historylib.listeners.MapInfoFragmentListener;
import se.draverex.historylib.listeners.OnItemClickListener;
import se.draverex.historylib.listeners.PlaybackErrorDialogListener;
import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.locator.PlaceLocationListener;
import se.draverex.historylib.locservice.LocationServiceIntentReceiver;
import se.draverex.historylib.media.PlayObject;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.sync.HiSyncData;
import se.draverex.historylib.util.CheckTour;
import se.draverex.historylib.util.CurrentLocationListener;
import se.draverex.historylib.util.NotificationHelper;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import androidx.fragment.app.DialogFragment;
import androidx.annotation.NonNull;

/**
 * Serves as the listener for its own dialogs, settings menu, map info overlay, location events and
 * admin code entry, so their results come back into the view-switching methods below.
 */
public class TourActivity extends AppCompatActivity implements View.OnClickListener,
        HiDialogListener,
        OnItemClickListener,
        MapInfoFragmentListener,
        PlaceLocationListener,
        PlaybackErrorDialogListener,
        CodeForAdminListener {

    public static final String TAG = TourActivity.class.getSimpleName();
    private View mainView;
    private CheckTour.MapType mMapType;

    /**
     * Holds one of the HiConstants fragment ids once a set*View method has run; it stays -1 before
     * that, and onBackPressed finishes the activity for -1 or any other unknown id.
     */
    private int mActiveFragmentId = -1;
    /**
     * Derived from the tour in onCreate; it decides whether the intro and outro menus offer the
     * tour wifi item and whether checkWifStatus asks anything at all.
     */
    private boolean mIsSyncTour = false;

    /**
     * Last dialog shown through showDialog; onWifiDialogDialogResult dismisses it, and the other
     * callbacks only read its tag for log messages.
     */
    private DialogFragment dialog;
    /**
     * Created anew in every onResume and unregistered in onPause, so location intents are only
     * handled while the activity is in front.
     */
    private LocationServiceIntentReceiver locationServiceIntentReceiver;
    /**
     * Stays null until subscribeToLocationUpdate delivers a fix; onMarkerClicked passes it to the
     * range check as it stands.
     */
    private Location lastKnownLocation;

    /**
     * Iteration over this synchronized list must hold the list's own lock, which onPlacesInRange
     * does; add and remove go through the list's synchronized methods.
     */
    private final List<PlaceLocationListener> placeLocationListeners =
            Collections.synchronizedList(new ArrayList<PlaceLocationListener>());
    /**
     * Receives every call to notifyVisibilityChange; iteration happens under the list's lock for
     * the same reason as above.
     */
    private final List<FragmentListener> fragmentListeners =
            Collections.synchronizedList(new ArrayList<FragmentListener>());

    /**
     * All of these fragments are created up front in instantiateFragments; launchPlayer,
     * setPlaceView and openMapInfoWindow may later swap in new instances or reuse these with fresh
     * arguments.
     */
    private PlayerFragment playerFragment = null;
    private ReducedPlayerFragment reducedPlayerFragment = null;
    private BasicMap basicMap = null;
    private PlaceFragment placeFragment = null;
    private IntroFragment introFragment = null;
    private MapInfoFragment mapInfoFragment = null;
    private OutroFragment outroFragment = null;
    private QuizQuestionFragment quizQuestionFragment = null;
    private QuizStandingFragment quizStandingFragment = null;
    private QuizLevelSelectorFragment quizLevelSelectorFragment = null;
    private RemoteControllerFragment remoteControllerFragment = null;
    /**
     * The significant-motion trigger requested in onCreate only logs when it fires and is
     * cancelled in onDestroy; a trigger sensor fires once and then disarms itself.
     */
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private TriggerEventListener mTriggerEventListener;
    /**
     * Loaded once in onCreate; the menu handlers, notifications and view switches read it, and
     * only getInfoHolder and setIntroView check it for null.
     */
    private Tour mTour;
    private DrawerLayout mSettingsDrawerLayout;
    private TourSettingsMenuAdapter tourMenuAdapter;
    private FloatingActionButton floatingActionButton;

    private HMSServiceConnection hmsServiceConnection;
    /**
     * These view models are filled by the application component's inject call in onCreate, which
     * runs before the observers that read them are attached.
     */
    @Inject
    public SelectedPlaceViewModel selectedPlaceViewModel;
    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;
    @Inject
    public AudioDataViewModel audioDataViewModel;

    /**
     * Falls back to NOT_INITIALIZED while the service binding has not yet delivered a handle or
     * after it disconnected.
     */
    public TourPlayState getCurrentPlayerState() {
        if (hmsForegroundService != null) {
            return hmsForegroundService.getCurrentPlayerState();
        }
        return TourPlayState.NOT_INITIALIZED;
    }

    /**
     * An id of -1 asks for the tour-level play object, which launchPlayer uses for intro audio;
     * any other id is looked up as a place. The result is null when no tour is loaded or the place
     * id is unknown.
     */
    public PlayObject getInfoHolder(long placeId) {
        if (mTour == null) {
            return null;
        }

        if (placeId == -1) {
            return Utils.createPlayObject(mTour);
        } else {
            Place place = DatabaseHandler.getInstance().getPlace(placeId);
            if (place == null) {
                return null;
            }
            return Utils.createPlayObject(place, mTour);
        }
    }

    @Override
    public void onAudioChangeResult(int result, long placeId) {
        // Did the user decide to switch the audio for another place
        if (result == AudioChangeDialog.RESULT_ACCEPT) {
            // Accepting opens the page for the chosen place; because that place differs from the
            // one playing, setPlaceView asks the service to load its sound.
            setPlaceView(placeId);
        }
    }

    /**
     * Back behaves per main screen: intro and outro leave through the default handling, the map
     * may detour to the outro, the place page and quiz screens fall back to the place or map, and
     * anything unrecognised finishes.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed " + mActiveFragmentId);
        if (mActiveFragmentId == HiConstants.INTRO_FRAGMENT_ID) {
            //intro
            super.onBackPressed();
        } else if (mActiveFragmentId == HiConstants.OUTRO_FRAGMENT_ID) {
            //outro
            super.onBackPressed();
        } else if (mActiveFragmentId == HiConstants.MAP_FRAGMENT_ID) {
            //map
            stopAudio();

            // Audio is stopped first; then the outro appears only when the tour has non-empty
            // outro HTML. A null or empty outro leaves the activity straight from the map.
            if (mTour.getOutroHtmlContent() != null &&
                    mTour.getOutroHtmlContent().isEmpty() == false) {
                setOutroView();
            } else {
                super.onBackPressed();
            }
        } else if (mActiveFragmentId == HiConstants.PLACE_FRAGMENT_ID) {
            //place
            hmsForegroundService.leaveCurrentPlaceIfNotPlaying();
            // The service is told to leave its current place unless it is still playing, so audio
            // that is running keeps going under the map.
            setMapView();
        } else if (mActiveFragmentId == HiConstants.QUIZ_QUESTION_FRAGMENT_ID) {
            // A quiz question returns to the page of the current place; with no current place,
            // back does nothing at all.
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();
            if (place == null) {
                return;
            }
            setPlaceView(place.getId());
        } else if (mActiveFragmentId == HiConstants.QUIZ_STANDING_FRAGMENT_ID) {
            setMapView();
        } else if (mActiveFragmentId == HiConstants.REMOTE_CONTROLLER_FRAGMENT_ID) {
            setMapView();
        } else if (mActiveFragmentId == HiConstants.QUIZ_LEVEL_SELECTOR_FRAGMENT_ID) {
            // The level selector falls back to the map instead of doing nothing when there is no
            // current place.
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();

            if (place != null) {
                setPlaceView(place.getId());
            } else {
                setMapView();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Starting the tour from the intro swaps to the map and stops any intro audio that
        // launchPlayer started.
        if (id == R.id.start_tour_button) {
            setMapView();
            stopAudio();
        }
    }

    /**
     * Builds the tour screen, binds the sound service, picks the first screen from the launching
     * intent and hooks up receivers and view-model observers; onDestroy undoes the binding,
     * receivers and sensor request made here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tour_activity);
        mainView = findViewById(R.id.tour_activity_main_layout);

        // Hardware volume keys then change the music stream that tour audio plays on, even when
        // nothing is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ((AttractionApplication) getApplicationContext()).hmsAppComponent.inject(this);


        // Everything that needs the tour layout is set up only when the single-view container
        // exists; the receivers and observers below are attached in either case.
        if (findViewById(R.id.single_view_container) != null) {
            mSettingsDrawerLayout = (DrawerLayout) findViewById(R.id.tour_settings_drawer_layout);
            floatingActionButton = (FloatingActionButton)findViewById(R.id.tour_menu_button);
            floatingActionButton.setOnClickListener(v -> mSettingsDrawerLayout.openDrawer(GravityCompat.START));
            floatingActionButton.bringToFront();

            final AttractionApplication app = (AttractionApplication) getApplication();

            //current activity keeps screen on
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // The tour has to be loaded first because the map type and the sync flag are both
            // derived from it.
            mTour = Utils.getCurrentTour(getApplicationContext());
            mMapType = CheckTour.determineMapType(mTour);
            mIsSyncTour = Utils.isSyncTour(mTour);


            hmsServiceConnection = new HMSServiceConnection();
            Intent intent = new Intent(this, HmsForegroundService.class);
            // The returned flag decides whether onDestroy unbinds. The service handle arrives
            // later through onServiceConnected on the main thread, so during this method
            // hmsForegroundService is still null and setPlaceView or reactToPlaceEvent return
            // early until then.
            isHmsServiceBound = bindService(intent, hmsServiceConnection, Context.BIND_AUTO_CREATE);
            // Must precede the view selection below, since the set*View methods add these
            // instances.
            instantiateFragments();

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tour_menu_items);

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);

            // Starts empty; every set*View call replaces the list and then derives the drawer lock
            // and button visibility from it.
            List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();
            // specify an adapter
            tourMenuAdapter = new TourSettingsMenuAdapter(menuItems, this);
            recyclerView.setAdapter(tourMenuAdapter);

            Log.d(TAG, "is connected to Tour Wifi " + Utils.isConnectedToTourWifi(mTour, this));

            // The launching intent must carry extras; FRAGMENT_ID picks the first screen, and a
            // missing key reads as 0, which falls to the intro unless 0 matches one of the listed
            // ids.
            int fragmentID = getIntent().getExtras().getInt("FRAGMENT_ID");
            Log.d(TAG, "FRAGMENT_ID " + fragmentID);

            switch (fragmentID) {
                case HiConstants.MAP_FRAGMENT_ID:

                    setMapView();
                    break;
                case HiConstants.PLACE_FRAGMENT_ID:
                    // A missing place id becomes -1, which matches no place, so setPlaceView
                    // returns without changing the screen.
                    long place_id = getIntent().getLongExtra("HMS_PLACE_ID", -1L);
                    setPlaceView(place_id);

                    break;
                default:
                    if (mTour.getHtmlContent().isEmpty() == false) {

                    }
                    // Any id other than map or place shows the intro, whatever the tour's HTML
                    // content is.
                    setIntroView();
                    break;
            }

            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            if (mSensorManager != null) {
                // Not every device has a significant-motion sensor; when it is absent no trigger
                // is requested, but onDestroy still calls cancel with the null sensor.
                mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION);

                mTriggerEventListener = new TriggerEventListener() {
                    @Override
                    public void onTrigger(TriggerEvent event) {
                        Log.d(TAG, "triggered " + event.toString());
                    }
                };

                if (mSensor != null) {
                    // Only logs the event; nothing else in this class reacts to motion.
                    mSensorManager.requestTriggerSensor(mTriggerEventListener, mSensor);

                }
            }

        }
        // Registered unconditionally, matching the unconditional unregister in onDestroy; not
        // exported, so broadcasts from other applications are not delivered to them.
        ContextCompat.registerReceiver(this, hmsBackgroundServiceReceiver, foregroundStoppedIntentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, hiSyncReceiver, hiSyncIntentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);



        // Any change of the current place switches to the map, but only while the application is
        // in the foreground, and not when the place is the one whose page is shown (opening a page
        // loads its sound). A change that happens in the background is ignored and not replayed
        // later.
        currentPlaceViewModel.currentPlaceLiveData().observe(this, place -> {

            Log.d(TAG, "Audioplayer Place changed " + (place != null ? place.getTitle() : null));
            Log.d(TAG, "onPlaceFound");
            if (!AttractionApplication.getContext().isInForeground()) {
                Log.w(TAG, "application is not visible, won't show dialog "
                        + (dialog != null ? dialog.getTag() : null));
                // no-op; do not show the dialog
            } else if (mActiveFragmentId != HiConstants.PLACE_FRAGMENT_ID || place == null || placeFragment == null
                    || placeFragment.getArguments().getLong("se.history.hitorylib.KEY_POI_ID") != place.getId()) {
                // The check reads the id that setPlaceView stored in the place fragment's
                // arguments, so the place page is left only for a different or null place; on any
                // other screen every change leads to the map.
                setMapView();
            }

        });

        // Player errors and completions come in through this observer, tied to the activity's
        // lifecycle, and are handled by onPlayerStateChange.
        audioDataViewModel.tourPlayState().observe(this, tourPlayState -> {
            this.onPlayerStateChange(tourPlayState);
        });

    }

    /**
     * Tears down in the reverse of onCreate: screen flag, sensor trigger, service binding, then
     * both receivers, and finally drops the service references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        //Allow screen to be turned off again
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mSensorManager != null) {
            mSensorManager.cancelTriggerSensor(mTriggerEventListener, mSensor);
        }
        // Unbinding is done only when bindService reported success, since unbinding a connection
        // that was never bound throws.
        if (isHmsServiceBound)
            unbindService(hmsServiceConnection);
        // Both receivers were registered unconditionally in onCreate, so both are unregistered
        // without a check.
        unregisterReceiver(hmsBackgroundServiceReceiver);
        unregisterReceiver(hiSyncReceiver);

        hmsForegroundService = null;
        hmsServiceConnection = null;

    }

    public void onGeohunting(View view) {
        GuiController.openGeoHunting(this);
    }

    @Override
    public void onHiSyncDialogResult(int result) {

    }

    /**
     * Carries out the settings-menu action and then closes the drawer; the crash item throws
     * before reaching the close.
     */
    @Override
    public void onItemClick(MenuItemHolder view) {
        switch (view.getMenuItemEnum()) {
            case MENU_ITEM_ZOOM_IN_ON_TOUR:
                Log.d(TAG, "zoom in on tour");
                if (basicMap != null) {
                    basicMap.animateToTour(false);
                }
                break;
            case MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR:
                Log.d(TAG, "zoom in on me and tour");
                if (basicMap != null) {
                    basicMap.animateToTour(true);
                }
                break;
            // Wipes every stored piece of per-tour progress (visited places, wifi prompt flag,
            // camera, map mode, rewards, last visited, floor, outro flag, quiz answers) and then
            // redraws the markers so the map shows them unvisited.
            case MENU_ITEM_CLEAR_VISITED:
                Log.d(TAG, "clear visited");

                Utils.clearVisitedForTour(getApplicationContext(), mTour);
                Utils.clearShouldAskToConnectToWifi(getApplicationContext(), mTour);
                Utils.clearCameraPosition(getApplicationContext(), mTour);
                Utils.clearMapMode(getApplicationContext(), mTour);
                Utils.clearAllRewardedForCurrentTour(this, mTour);
                Utils.clearLastVisited(getApplicationContext(), mTour);
                Utils.clearFloorForTour(getApplicationContext(), mTour);
                Utils.clearOutroBeenShown(getApplicationContext(), mTour);
                Utils.clearAllQuizAnswer(getApplicationContext(),mTour);
                if (basicMap != null) {
                    basicMap.addOrUpdateMarkers();
                }

                break;
            case MENU_ITEM_CRASH_APP:
                // setMapView adds this item only when the application reports debug mode.
                throw new RuntimeException("Test Crash");
            case MENU_ITEM_MAP_MODE:
                Log.d(TAG, "change made mode");
                if (basicMap != null) {
                    basicMap.changeMapMode();
                }
                break;

            case MENU_ITEM_NAVIGATE_TO_START:
                // The first place returned for the tour is treated as its start and handed to the
                // directions helper by latitude and longitude.
                Place startPlace = DatabaseHandler.getInstance().placesFor(mTour.getId()).get(0);
                if (startPlace != null) {
                    Utils.handleDirections(this, startPlace.getLatitude(), startPlace.getLongitude());
                }
                break;

            case MENU_ITEM_ADD_TOUR_WIFI:
                askToAddTourWifi();
                break;

            case MENU_ITEM_OPEN_REMOTE_CONTROL:
                showCodeForAdminDialog();
                break;

            default:
                Log.d(TAG, "default");
                break;
        }

        // Closes the drawer after every handled item, including the default case.
        mSettingsDrawerLayout.closeDrawer(8388611);

    }

    public void onMap(View view) {
		setMapView();
    }
    /**
     * A tap on the bare map removes the info overlay and clears the selection, so the next marker
     * tap opens the info window again instead of the page.
     */
    public void onMapClick() {
        closeMapInfoWindow();
        selectedPlaceViewModel.setSelectedPlace(null);
    }

    /**
     * While another place is playing, guide and info places with HTML ask whether to switch audio,
     * and any other place type is ignored. While the same place is playing, or nothing plays and
     * the place has HTML, the page opens.
     */
    @Override
    public void onMapInfoFragmentClick(long idPlace) {
        Log.d(TAG, "onMapInfoFragmentClick " + idPlace);
        Place place = DatabaseHandler.getInstance().getPlace(idPlace);
        if (hmsForegroundService != null && hmsForegroundService.getCurrentPlayerState().equals(TourPlayState.PLAYING)) {
            if (!hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {

                if (PlaceType.GUIDEPLACE.equals(place.getPlaceTypeId()) || PlaceType.INFOPLACE.equals(place.getPlaceTypeId())) {
                    if (place.isPlaceWithoutHTMLContent() == true) {
                        return;
                    }
                    showAudioChangeDialog(idPlace);
                    return;
                } else {
                    return;
                }
            }
        } else {
            if (place.isPlaceWithoutHTMLContent()) {
                Log.d(TAG, "Not opening " + place.getTitle());
                return;
            }
        }


        setPlaceView(idPlace);
    }

    /**
     * The open-status check decides everything; only YES goes on to reactToPlaceEvent, NO and
     * EITHER_PLACE_IS_BLOCKING just log, and the other outcomes show a dialog.
     */
    public void onMarkerClicked(@NonNull Place place) {
        PlaceOpenStatus placeOpenStatus = Utils.canPlaceBeOpened(mTour, place,
                lastKnownLocation,
                getApplicationContext());

        Log.d(TAG, "onMarkerClicked " + place.getTitle() + " PlaceOpenStatus: " + placeOpenStatus);

        switch (placeOpenStatus) {
            case YES:
                reactToPlaceEvent(place);
                break;
            case NO:
                Log.d(TAG, " placeOpenStatus == NO");
                break;
            case PLACE_NOT_IN_RANGE:
                // Out of range and unsupported place type show the same activation dialog, but
                // this one goes through showDialog and its foreground check while the other is
                // shown directly.
                showPlaceIsNotInRangeDialog();
                break;
            case CANT_OPEN_THIS_PLACE_TYPE:
                showPlaceActivationDialog();
                break;
            case PLACE_NOT_IN_ORDER:
            case OTHER_PLACE_MUST_BE_VISITED_FIRST:
                showPlaceIsNotInOrderDialog();
                break;
            case EITHER_PLACE_IS_BLOCKING:
                Log.d(TAG, "EITHER_PLACE_IS_BLOCKING, not opening " );
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");

        // Same routing as onCreate except that a missing id defaults to -1, which always falls
        // through to the intro.
        int fragmentID = intent.getIntExtra("FRAGMENT_ID", -1);
        Log.d(TAG, "HMS Fragment id: " + fragmentID);
        if (getCurrentPlayerState().equals(TourPlayState.PLAYING)) {

        }
        switch (fragmentID) {
            case HiConstants.MAP_FRAGMENT_ID:

                setMapView();
                break;
            case HiConstants.PLACE_FRAGMENT_ID:
                long place_id = intent.getLongExtra("HMS_PLACE_ID", -1l);
                // The log line dereferences the place, so the intent must name an existing place
                // id here.
                Place place = DatabaseHandler.getInstance().getPlace(place_id);

                Log.d(TAG, "place to load:" + place_id);
                Log.d(TAG, "loading place id: " + place.getId() + " " + place.getTitle());
                setPlaceView(place_id);
                break;
            default:
                setIntroView();
                break;
        }
    }

    /**
     * Pairs with onResume: the location receiver is dropped while the activity is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();


        Log.d(TAG, "onPause called");
        if (locationServiceIntentReceiver != null) {

            locationServiceIntentReceiver.unregister(getApplicationContext());
        }

    }

    /**
     * Acts only when the application is in the foreground and the map is shown; a place found
     * while a page, quiz or intro is shown is ignored, not queued.
     */
    @Override
    public void onPlaceFound(PlaceData placeData) {
        Log.d(TAG, "onPlaceFound");
        if (!AttractionApplication.getContext().isInForeground()) {
            Log.w(TAG, "application is not visible, won't show dialog "
                    + (dialog != null ? dialog.getTag() : null));
            // no-op; do not show the dialog
        } else {
            if (mActiveFragmentId == HiConstants.MAP_FRAGMENT_ID) {
                Log.d(TAG, "open place " + placeData);
                Place place = DatabaseHandler.getInstance().getPlace(placeData.id);
                reactToPlaceEvent(place);
            }
        }
    }

    @Override
    public void onPlaceLost(long idPlace) {
        Log.v(TAG, "onPlaceLost");
    }

    @Override
    public void onPlacesFound(List<PlaceData> places) {
        Log.d(TAG, "onPlacesFound");
    }

    /**
     * Forwards the ids of places in range to every registered listener, but only while the
     * application is in the foreground; events in the background are dropped.
     */
    @Override
    public void onPlacesInRange(long[] placeIDsInRange) {

        if (!AttractionApplication.getContext().isInForeground()) {
            Log.w(TAG, "application is not visible, won't show dialog "
                    + (dialog != null ? dialog.getTag() : null));
            // no-op; do not show the dialog
        } else {
            synchronized (placeLocationListeners) {
                for (PlaceLocationListener placeLocationListener : placeLocationListeners) {
                    placeLocationListener.onPlacesInRange(placeIDsInRange);
                }
            }
        }
    }

    /**
     * The positive answer retries by running the current place through reactToPlaceEvent, which
     * reloads its sound when nothing is playing.
     */
    @Override
    public void onPlaybackErrorDialogResult(int result) {
        if (result == PlaybackErrorDialog.PLAYBACK_ERROR_DIALOG_POSITIVE) {
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();

            if (place != null) {
                reactToPlaceEvent(place);
            }
        }
    }

    @Override
    public void onPlayerDialogResult(int result) {

    }

    /**
     * Request code 1 is the only one used, by both permission requests in onResume; an empty
     * result array means the request was cancelled and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, do the
                    // location-related task.
                    subscribeToLocationUpdate();

                    // Other components learn of the newly granted location permission through this
                    // bus event.
                    EventBus.getDefault().post(new PermissionChangeEvent());
                }
                return;
            }
        }
    }
    /**
     * A new location receiver is registered each time, matching the unregister in onPause. Tours
     * that need GPS check the fine location permission: if it is missing, the user either sees a
     * rationale snackbar whose OK button asks, or is asked directly; if it is granted, location
     * updates start.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume called");

        locationServiceIntentReceiver = new LocationServiceIntentReceiver();
        locationServiceIntentReceiver.register(getApplicationContext(), this);

        if (Utils.shouldGPSbeEnabledFor(mTour)) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_DENIED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    Snackbar
                            .make(mainView, R.string.map_no_gps_message, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.ok_button, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The same request code 1 is handled in
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(
                                            TourActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            1);
                                }
                            })
                            .show();

                } else {
                    // No explanation needed, we can request the permission.
                    Log.d(TAG, "No explanation needed");
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);

                }
            } else {
                Log.d(TAG, "ACCESS_FINE_LOCATION Granted");
                subscribeToLocationUpdate();
            }
        }
    }

    /**
     * Forwards every touch to the map fragment, found by the tag that setMapView uses, whether or
     * not the map is the shown screen.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        if (getSupportFragmentManager() != null) {

            BasicMap browserFragment = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");
            if (browserFragment != null) {
                browserFragment.onUserInteraction();
            }
        }
    }

    /**
     * Connecting adds the tour network; declining stores the choice so checkWifStatus will not ask
     * again. Either way the dialog kept from showDialog is dismissed.
     */
    @Override
    public void onWifiDialogDialogResult(int result) {
        Log.d(TAG, "result " + result);
        switch (result) {
            case WifiDialog.WIFI_DIALOG_RESULT_CONNECT://ok
                Utils.addWifiNetwork(getApplicationContext(), mTour);
                Utils.shouldAskToConnectToWifi(getApplicationContext(), mTour);
                break;
            case WifiDialog.WIFI_DIALOG_RESULT_DONT_CONNECT://cancel
                Utils.storeShouldAskToConnectToWifi(getApplicationContext(), mTour);
                break;
        }

        if (dialog != null) {
            dialog.dismiss();
            Log.d(TAG, "dialog dismissed");
        }
    }

    public void openNumpad() {
        Intent intent = new Intent(this, NumpadActivity.class);
        startActivity(intent);
    }

    /**
     * Returns false while the service is not bound; otherwise it returns whatever the service
     * reports.
     */
    public boolean play() {
        if (hmsForegroundService != null) {
            return hmsForegroundService.play();
        }
        return false;
    }

    @Override
    public void providedCode(String code) {
        // Only an exact match of this fixed code opens the remote control screen; any other code,
        // or null, is ignored without feedback.
        if ("7849".equals(code)) {
            setRemoteControlView();
        }
    }

    /**
     * Decides what a place event does. With another guide or info place playing it asks about
     * switching audio and stops. Otherwise it leaves a place page for the map and then acts on the
     * info overlay: visible, hidden or absent.
     */
    public void reactToPlaceEvent(Place place) {
        Log.d(TAG, "reactToPlaceEvent() place: " + place.getTitle());

        // Read before the service check because the player overlays chosen further down depend on
        // this mode.
        AudioPlayerModeEnum mode = Utils.PlayerModeEnumFor(place.getAudioPlayerMode());
        boolean isPlaceWithoutHTMLContent = place.isPlaceWithoutHTMLContent();

        if (hmsForegroundService == null) {
            Log.w(TAG, "hmsForegroundService is not initialized");
            return;
        }

        // Switching is offered only for guide and info places with HTML; either way the method
        // stops there. Other place types fall through with the current audio untouched. When
        // nothing is playing, the new place's sound starts loading before any view changes.
        if (hmsForegroundService.getCurrentPlayerState().equals(TourPlayState.PLAYING)) {
            if (!hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {
                if (PlaceType.GUIDEPLACE.equals(place.getPlaceTypeId()) || PlaceType.INFOPLACE.equals(place.getPlaceTypeId())) {

                    if(place.isPlaceWithoutHTMLContent() == false){
                        showAudioChangeDialog(place.getId());
                    }
                    return;
                }
            }
        } else {
            hmsForegroundService.loadSoundAsync(place.getId());
        }

        // A place page is replaced by the map first, so the overlay handling below always acts on
        // top of the map.
        if (mActiveFragmentId == HiConstants.PLACE_FRAGMENT_ID) {
            setMapView();

        }

        // The overlay tag is shared by the info window and by the player overlays that
        // reactToPlaceEvent adds, so this lookup finds whichever of them is present.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MapInfoTag");


        // Overlay visible and the place has HTML. When the same place is playing, its page opens;
        // when a different guide or info place is playing, the switch dialog appears.
        if (fragment != null && fragment.isVisible() && isPlaceWithoutHTMLContent == false) {

            if (hmsForegroundService.getCurrentPlayerState().equals(TourPlayState.PLAYING)) {
                if (!hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {

                    if (PlaceType.GUIDEPLACE.equals(place.getPlaceTypeId()) || PlaceType.INFOPLACE.equals(place.getPlaceTypeId())) {
                        if (place.isPlaceWithoutHTMLContent() == true) {
                            return;
                        }
                        showAudioChangeDialog(place.getId());
                    }
                } else {
                    setPlaceView(place.getId());
                    return;
                }
            } else {
                // When nothing is playing, a second event for the selected place opens its page.
                // Example: a first tap on place A with no overlay selects A and opens its info
                // window, and a second tap on A finds the window visible and A selected, so
                // setPlaceView(A) runs.
                Place selectedPlace = selectedPlaceViewModel.selectedPlaceLiveData().getValue();
                if (selectedPlace != null && selectedPlace.equals(place)) {
                    setPlaceView(place.getId());
                    return;
                }
                openMapInfoWindow(place);
            }

        } else if (fragment != null && fragment.isHidden()) {
            // Hidden overlay: the place is selected and the existing fragments are shown again
            // instead of added. Audio-only places get the player overlays that match their mode,
            // and a mode other than full or reduced shows nothing.
            selectedPlaceViewModel.setSelectedPlace(place);
            if (isPlaceWithoutHTMLContent && Utils.hasAudio(mTour,place)) {
                switch (mode) {
                    case FULL_PLAYER:
                        showFragmentWithAnimation(playerFragment, "MapInfoTag");
                        showFragmentWithAnimation(reducedPlayerFragment, "MapInfoTag");
                        break;
                    case REDUCED_PLAYER:
                        showFragmentWithAnimation(reducedPlayerFragment, "MapInfoTag");
                        break;
                    default:
                        return;
                }
            } else {
                showFragmentWithAnimation(mapInfoFragment, "MapInfoTag");

            }
        } else {
            // No overlay yet: the map is told an info window is opening, then audio-only places
            // get player overlays added, auto-play places go straight to their page, and all
            // others get the info window.
            selectedPlaceViewModel.setSelectedPlace(place);
            BasicMap browserFragment = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");
            if (browserFragment != null) {
                browserFragment.onOpenMapInfoWindow();
            }
            if (isPlaceWithoutHTMLContent && Utils.hasAudio(mTour,place)) {
                switch (mode) {
                    case FULL_PLAYER:
                        addWithAnimation(R.id.container_overlay, playerFragment, "MapInfoTag");
                        addWithAnimation(R.id.container_overlay, reducedPlayerFragment, "MapInfoTag");
                        break;
                    case REDUCED_PLAYER:
                        addWithAnimation(R.id.container_overlay, reducedPlayerFragment, "MapInfoTag");
                        break;
                    default:
                        return;
                }
            }else{
                if(place.isAutoPlay()){
                    setPlaceView(place.getId());
                }else{
                    openMapInfoWindow(place);
                }
            }
        }
    }

    public void registerFragmentListener(FragmentListener fragmentListener) {
        if (fragmentListeners != null) {
            synchronized (fragmentListeners) {
                fragmentListeners.add(fragmentListener);
            }
        }
    }

    /**
     * Null listeners are ignored, so onPlacesInRange never has to check entries.
     */
    public void registerPlaceLocationListener(PlaceLocationListener placeLocationListener) {
        if (placeLocationListener != null) {
            synchronized (this) {
                placeLocationListeners.add(placeLocationListener);
            }
        }
    }

    public void removeFragmentListener(FragmentListener fragmentListener) {
        if (fragmentListener != null) {
            synchronized (fragmentListeners) {
                fragmentListeners.remove(fragmentListener);
            }
        }
    }

    /**
     * A null listener is ignored; removing one that was never registered leaves the list
     * unchanged.
     */
    public void removePlaceLocationListener(PlaceLocationListener placeLocationListener) {
        synchronized (this) {
            if (placeLocationListener != null) {
                synchronized (this) {
                    placeLocationListeners.remove(placeLocationListener);
                }
            }
        }
    }
    /**
     * Each set*View method rebuilds the settings menu, then sets the drawer lock and the button
     * visibility from it. It also updates the notification with the same number as
     * mActiveFragmentId. All views share NOTIFICATION_ID, so each call replaces the
     * previous notification.
     */
    public void setIntroView() {


        Log.d(TAG, "setIntroView");
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                HiConstants.INTRO_FRAGMENT_ID,
                -1l,
                mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(),
                notification,
                HiConstants.NOTIFICATION_ID);
        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();

        menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));
        if(mIsSyncTour){
            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ADD_TOUR_WIFI));
        }
        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        tourMenuAdapter.updateMenuItems(menuItems);

        removeFragmentByTag("MapInfoTag");

        // The id is set before the fragment is added, so events arriving during the transaction
        // already see the intro.
        mActiveFragmentId = HiConstants.INTRO_FRAGMENT_ID;
        addFragment(R.id.container, introFragment, IntroFragment.TAG);
        if (mTour != null) {
            // Intro audio plays only when the tour names a sound and that file exists on disk;
            // launchPlayer(null) then builds the player from the tour-level play object.
            if (mTour.getSoundId() != null && Utils.getSoundFileFor(mTour, mTour.getSoundId()).exists()) {
                launchPlayer(null);
            } else {
                Log.d(TAG, "Not launching player ");
            }
        }
        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        // For sync tours this may open the wifi dialog as soon as the intro appears.
        checkWifStatus();
    }
    public void setMapView() {
        Log.d(TAG, "setMapView");
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                HiConstants.MAP_FRAGMENT_ID,
                -1l,
                mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(),
                notification,
                HiConstants.NOTIFICATION_ID);
        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();

        mActiveFragmentId = HiConstants.MAP_FRAGMENT_ID;
        Bundle arguments = new Bundle();
        // An existing map fragment found by tag is reused, so map state survives going to a page
        // and back; only when there is none is a new outdoor or indoor map built from mMapType.
        basicMap = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");
        if (basicMap == null) {
            Log.d(TAG, "creating a new map " + mMapType.name());
            if (mMapType == CheckTour.MapType.Outdoor) {
                basicMap = new OutdoorMap();
            } else {
                basicMap = new IndoorMap();
            }

            // A new map gets an empty argument bundle; a reused one keeps the arguments it already
            // has.
            if (basicMap.getArguments() == null) {
                basicMap.setArguments(arguments);
            } else {
                basicMap.getArguments().putAll(arguments);
            }
        } else {

            Log.d(TAG, "re-using the old map of type " + mMapType.name());
        }


        replaceFragment(R.id.container, basicMap, "STACK_MAP");

        if (AttractionApplication.getContext().isDebug()) {
            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CRASH_APP));
        }

        // Only the outdoor map offers zooming and map-mode items; both map kinds get clearing
        // visited and one last item.
        if (basicMap instanceof OutdoorMap) {


            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ZOOM_IN_ON_TOUR));
            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));
            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR));
            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_MAP_MODE));
            // For one specific application package the last item opens the remote control admin
            // dialog instead of navigating to the start place.
            if (!AttractionApplication.getContext().getApplicationPackageName().equals("se.riksteatern.app")) {
                menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_NAVIGATE_TO_START));
            } else {
                menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_OPEN_REMOTE_CONTROL));
            }
        } else {
            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));
            if (!AttractionApplication.getContext().getApplicationPackageName().equals("se.riksteatern.app")) {
                menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_NAVIGATE_TO_START));
            } else {
                menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_OPEN_REMOTE_CONTROL));

            }
        }

        // The player overlay is removed on the map, so audio keeps going in the service without
        // visible controls unless an overlay is added again.
        removeFragmentByTag(PlayerFragment.TAG);


        // Tells the foreground service that the map is shown, with -1 since no place applies.
        Utils.updateForegroundService(getApplicationContext(),
                HiConstants.MAP_FRAGMENT_ID,
                -1l,
                mTour.getId());
        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        tourMenuAdapter.updateMenuItems(menuItems);
        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

    }

    /**
     * Mirrors setIntroView without starting audio: same menu, removes the info overlay, sets the
     * outro id before adding its fragment, then checks wifi.
     */
    public void setOutroView() {
        Log.d(TAG, "setOutroView");
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                HiConstants.OUTRO_FRAGMENT_ID,
                -1l,
                mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(),
                notification,
                HiConstants.NOTIFICATION_ID);

        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();

        menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));
        if(mIsSyncTour){
            menuItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ADD_TOUR_WIFI));
        }
        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        tourMenuAdapter.updateMenuItems(menuItems);

        removeFragmentByTag("MapInfoTag");

        mActiveFragmentId = HiConstants.OUTRO_FRAGMENT_ID;
        addFragment(R.id.container, outroFragment, OutroFragment.TAG);
        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        checkWifStatus();
    }
    /**
     * Opens the page for a place, or returns without a change when it is unknown, a sound-effect
     * or via place, has no HTML, is blocked by the visit order, or the service is not yet bound.
     */
    public void setPlaceView(long placeId) {
        Place place = DatabaseHandler.getInstance().getPlace(placeId);


        if (place == null) {
            return;
        }
        if (PlaceType.SFXPLACE.equals(place.getPlaceTypeId()) ||
                PlaceType.VIAPLACE.equals(place.getPlaceTypeId())) {
            Log.d(TAG, "not opening, place type " + place.getPlaceTypeId());
            return;
        }

        if (place.getHtmlContent() == null ||
                place.getHtmlContent().isEmpty()) {
            Log.d(TAG, "not opening, empty html");
            return;
        }

        // Order rules are skipped for info places and for the place whose sound the service
        // already holds. A place with an open-after list is checked against the visited set;
        // otherwise, only when the tour plays in order does the shared order check apply.
        if (!PlaceType.INFOPLACE.equals(place.getPlaceTypeId()) && (hmsForegroundService == null || !hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId()))) {

            if (place.getOpenAfterList() != null && !place.getOpenAfterList().isEmpty()) {
                if (Utils.IsPlayAfterBlocking(place, Utils.getVisitedForTour(getApplicationContext(), mTour))) {
                    showPlaceIsNotInOrderDialog();
                    return;
                }
            } else {
                if (Utils.isPlayByOrderActivated(mTour)) {

                    if (!Utils.shallIPlay(getApplicationContext(), mTour, place)) {
                        showPlaceIsNotInOrderDialog();
                        return;
                    }
                }
            }
        }

        if (hmsForegroundService == null) {
            Log.w(TAG, "hmsForegroundService is not initialized");
            return;
        }
        // Sound is reloaded only when the service holds a different place, so reopening the page
        // of the playing place does not restart it.
        if (!hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {

            hmsForegroundService.loadSoundAsync(place.getId());
        }
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                HiConstants.PLACE_FRAGMENT_ID,
                placeId,
                mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(),
                notification,
                HiConstants.NOTIFICATION_ID);
        // The place page has no menu items, so the drawer locks closed and the button hides below.
        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();
        tourMenuAdapter.updateMenuItems(menuItems);
        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // Stored before the view changes, so it is recorded even if the fragment transaction is
        // still pending when the activity goes away.
        Utils.setLastVisited(getApplicationContext(), mTour, placeId);
        Bundle arguments = new Bundle();
        arguments.putLong("se.history.hitorylib.KEY_POI_ID", placeId);



        if (placeFragment == null) {
            Log.d(TAG, "creating new PlaceFragment");
            placeFragment = new PlaceFragment();


            placeFragment.setArguments(arguments);
        } else {
            Log.d(TAG, "re-using PlaceFragment");
            if (placeFragment.getArguments() != null) {

                // Clearing first drops every key left from the previous place, so only the new id
                // remains.
                placeFragment.getArguments().clear();
                placeFragment.getArguments().putAll(arguments);
            } else {
                placeFragment.setArguments(arguments);
            }
        }

        replaceFragment(R.id.container, placeFragment, PlaceFragment.TAG);

        // Removes the info window or player overlays sharing this tag; launchPlayer below adds the
        // player under a different tag.
        removeFragmentByTag("MapInfoTag");

        //check if we have audio file
        if (Utils.isSoundAvailable(place)) {
            launchPlayer(place);
        }
        Utils.updateForegroundService(getApplicationContext(),
                HiConstants.PLACE_FRAGMENT_ID,
                placeId,
                mTour.getId());
        // Set last, after the fragment, overlays and service state are updated.
        mActiveFragmentId = HiConstants.PLACE_FRAGMENT_ID;

        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
    }
    /**
     * Like the other quiz screens: an empty menu locks the drawer and hides the button, the player
     * overlay is removed, and the screen replaces the main container.
     */
    public void setQuizLevelView() {
        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();

        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        tourMenuAdapter.updateMenuItems(menuItems);
        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        removeFragmentByTag(PlayerFragment.TAG);


        mActiveFragmentId = HiConstants.QUIZ_LEVEL_SELECTOR_FRAGMENT_ID;
        addFragment(R.id.container, quizLevelSelectorFragment, QuizLevelSelectorFragment.TAG);
    }
    /**
     * Same steps as the level selector; back from this screen returns to the current place's page.
     */
    public void setQuizQuestionView() {
        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();

        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        tourMenuAdapter.updateMenuItems(menuItems);
        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        removeFragmentByTag(PlayerFragment.TAG);


        mActiveFragmentId = HiConstants.QUIZ_QUESTION_FRAGMENT_ID;
        addFragment(R.id.container, quizQuestionFragment, QuizQuestionFragment.TAG);
    }
    /**
     * Same steps again; back from the standing screen always goes to the map.
     */
    public void setQuizStandingView() {
        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();

        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        tourMenuAdapter.updateMenuItems(menuItems);
        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        removeFragmentByTag(PlayerFragment.TAG);


        mActiveFragmentId = HiConstants.QUIZ_STANDING_FRAGMENT_ID;
        addFragment(R.id.container, quizStandingFragment, QuizStandingFragment.TAG);
    }

    /**
     * Unlike the quiz screens it leaves the player overlay in place, so audio controls remain
     * visible over the remote control.
     */
    public void setRemoteControlView() {

        List<MenuItemHolder> menuItems = new ArrayList<MenuItemHolder>();
        if (menuItems.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        tourMenuAdapter.updateMenuItems(menuItems);
        if (menuItems.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        mActiveFragmentId = HiConstants.REMOTE_CONTROLLER_FRAGMENT_ID;
        addFragment(R.id.container, remoteControllerFragment, RemoteControllerFragment.TAG);
    }
    /**
     * Shows a dialog, unless the application is in the background.
     */
    public void showDialog(DialogFragment hiDialogFragment) {
        Log.d(TAG, "Show dialog");

        if (!AttractionApplication.getContext().isInForeground()) {
            Log.w(TAG, "application is not visible, won't show dialog " + hiDialogFragment.getTag());
            // no-op; do not show the dialog
        } else {
            // Kept so onWifiDialogDialogResult can dismiss it; a dialog skipped in the background
            // is not kept.
            this.dialog = hiDialogFragment;
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }
    /**
     * Shows the player only when it exists and is currently hidden, avoiding a redundant
     * transaction.
     */
    public void showPlayerFragment() {
        if (playerFragment != null) {
            if (playerFragment.isHidden() == false) {
                return;
            }
            showFragmentWithAnimation(playerFragment, PlayerFragment.TAG);
        }
    }

    /**
     * The opposite case: hides only a player that exists and is currently shown.
     */
    public void hidePlayerFragment() {
        if (playerFragment != null) {
            if (playerFragment.isHidden()) {
                return;
            }
            hideFragmentWithAnimation(playerFragment, PlayerFragment.TAG);
        }
    }

    public void stopAudio() {
        if (hmsForegroundService != null) {
            hmsForegroundService.stopSound();
        }
    }
    /**
     * An auto-played place returns to the map; this does the same as the COMPLETED branch of
     * onPlayerStateChange.
     */
    public void autoPlayDone() {
        setMapView();
    }
    private void askToAddTourWifi() {
        showDialog(new WifiDialog());
    }
    /**
     * Returns false only when the device lacks Bluetooth LE; with LE it returns true even when the
     * adapter is missing or off, after showing the Bluetooth dialog in that case.
     */
    private boolean checkBluetooth() {

        if (!getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Use this check to determine whether BLE is supported on the device.  Then
            // you can selectively disable BLE-related features.
            Log.i(TAG, "Dont have Bluetooth LE");
            return false;
        } else {

            Log.i(TAG, "Have Bluetooth LE");
        }

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            showBluetoothDialog(2);
        }
        return true;
    }
    /**
     * Asks to add the tour wifi only for sync tours whose device is not yet connected and whose
     * stored flag still allows asking.
     */
    private void checkWifStatus() {

        if (mIsSyncTour == false) {
            Log.d(TAG, "not asking to add device to Wifi, not a sync tour");
            return;
        }

        // check if user can add Wifi network
        if (!Utils.isConnectedToTourWifi(mTour, getApplicationContext())) {
            // check if we should ask to connect to Wifi?
            if (Utils.shouldAskToConnectToWifi(getApplicationContext(), mTour)) {
                askToAddTourWifi();
            } else {
                Log.d(TAG, "already asked for permission to connect to Wifi once, skipping");
            }
        } else {
            Log.d(TAG, "already connected to tour wifi ");
        }
    }
    /**
     * Removes any overlay under the shared tag and tells the map that its info window closed; with
     * no overlay present the map is not notified.
     */
    private void closeMapInfoWindow() {
        Log.d(TAG, "closeMapInfoWindow");

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MapInfoTag");
        if (fragment != null) {
            removeFragmentWithAnimation("MapInfoTag");
            BasicMap browserFragment = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");
            if (browserFragment != null) {
                browserFragment.onCloseMapInfoWindow();
            }
        }
    }
    /**
     * Called once in onCreate before any set*View method; later code may replace these instances.
     */
    private void instantiateFragments() {
        introFragment = new IntroFragment();
        playerFragment = new PlayerFragment();
        placeFragment = new PlaceFragment();
        mapInfoFragment = new MapInfoFragment();
        outroFragment = new OutroFragment();
        reducedPlayerFragment = new ReducedPlayerFragment();
        quizQuestionFragment = new QuizQuestionFragment();
        quizStandingFragment = new QuizStandingFragment();
        quizLevelSelectorFragment = new QuizLevelSelectorFragment();
        remoteControllerFragment = new RemoteControllerFragment();
    }
    /**
     * A null place means tour-level audio and the full player. Returns without a change when the
     * play object has no sound path. An existing fragment under the player tag is reused only when
     * it has the wanted class; otherwise a new one replaces it. Example: a reduced player is shown
     * and the place asks for full, so a new PlayerFragment takes its spot.
     */
    public void launchPlayer(@NonNull Place place) {

        Bundle arguments = new Bundle();

        arguments.putLong("se.history.hitorylib.KEY_POI_ID", place == null ? -1 : place.getId());


        PlayObject infobj = getInfoHolder(place != null ? place.getId() : -1l);

        Log.d(TAG, "launchPlayer() place: " + infobj.getTitle());

        if (infobj.getSoundPath() == null) {
            return;
        }

        // Modes other than full or reduced match neither branch below, so no player is shown.
        AudioPlayerModeEnum playerMode = AudioPlayerModeEnum.FULL_PLAYER;
        if (place != null) {
            playerMode = Utils.PlayerModeEnumFor(place.getAudioPlayerMode());
        }


        // Both player types go into the overlay container under PlayerFragment.TAG, and the
        // lookup below relies on that shared tag.
        Fragment existingPlayer = getSupportFragmentManager().findFragmentByTag(PlayerFragment.TAG);
        if(AudioPlayerModeEnum.FULL_PLAYER.equals(playerMode)) {

            playerFragment = existingPlayer instanceof PlayerFragment
                    ? (PlayerFragment) existingPlayer : null;

            if (playerFragment == null) {
                Log.d(TAG, "creating new player fragment");
                playerFragment =
                        new PlayerFragment();
                playerFragment.setArguments(arguments);
            } else {
                Log.d(TAG, "re-using player fragment");
                if (playerFragment.getArguments() != null) {
                    // putAll overwrites the place id key while leaving other keys the fragment may
                    // hold.
                    playerFragment.getArguments().putAll(arguments);
                } else {
                    playerFragment.setArguments(arguments);
                }
            }

            replaceFragment(R.id.container_overlay, playerFragment, PlayerFragment.TAG);
        }else if(AudioPlayerModeEnum.REDUCED_PLAYER.equals(playerMode)){

            reducedPlayerFragment = existingPlayer instanceof ReducedPlayerFragment
                    ? (ReducedPlayerFragment) existingPlayer : null;

            if (reducedPlayerFragment == null) {
                Log.d(TAG, "creating new player fragment");
                reducedPlayerFragment =
                        new ReducedPlayerFragment();
                reducedPlayerFragment.setArguments(arguments);
            } else {
                Log.d(TAG, "re-using player fragment");
                if (reducedPlayerFragment.getArguments() != null) {
                    reducedPlayerFragment.getArguments().putAll(arguments);
                } else {
                    reducedPlayerFragment.setArguments(arguments);
                }
            }

            replaceFragment(R.id.container_overlay, reducedPlayerFragment, PlayerFragment.TAG);
        }
    }
    /**
     * Passes each fragment's visibility change to every registered listener, under the list's
     * lock.
     */
    public void notifyVisibilityChange(String tag, boolean isVisible) {
        Log.d(TAG, "onFragmentVisibilityChange, tag:" + tag +
                " visible: " + isVisible);
        synchronized (fragmentListeners) {
            for (FragmentListener fragmentListener : fragmentListeners) {
                fragmentListener.onFragmentVisibilityChange(tag, isVisible);
            }
        }
    }
    /**
     * A reused info fragment is first removed with animation and then added again.
     * addWithAnimation flushes pending transactions first, so the removal completes before the add
     * and the fragment rebinds to the new place.
     */
    private void openMapInfoWindow(Place place) {
        Log.d(TAG, "openMapInfoWindow");

        Bundle arguments = new Bundle();
        arguments.putInt("se.history.hitorylib.KEY_POI_ID",
                (int) place.getId());

        if (mapInfoFragment == null) {
            Log.d(TAG, "creating new MapInfoFragment");
            mapInfoFragment = new MapInfoFragment();
            mapInfoFragment.setArguments(arguments);
        } else {
            Log.d(TAG, "re-using MapInfoFragment");
            if (mapInfoFragment.getArguments() != null) {
                mapInfoFragment.getArguments().putAll(arguments);
            } else {
                mapInfoFragment.setArguments(arguments);
            }
            removeFragmentWithAnimation(mapInfoFragment);
        }
        addWithAnimation(R.id.container_overlay, mapInfoFragment, "MapInfoTag");
    }
    /**
     * Shown directly, without the foreground check in showDialog.
     */
    private void showAudioChangeDialog(long placeID) {


        final AudioChangeDialog audioChangeDialog = AudioChangeDialog.newInstance(placeID);
        audioChangeDialog.show(this.getSupportFragmentManager(), "ShowChangeAudioDialog");


    }
    private void showBluetoothDialog(int mode) {
        final BluetoothDialog bluetoothDialog = BluetoothDialog.newInstance(mode);
        // showing the box
        bluetoothDialog.show(this.getSupportFragmentManager(), "ShowBluetoothDialog");


    }
    private void showCodeForAdminDialog() {
        showDialog(new CodeForAdminDialog());
    }
    /**
     * Despite its name this replaces whatever the container holds; pending transactions are
     * flushed first so earlier ones are applied before this one.
     */
    private void addFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        Log.i(TAG, "addFragment " + fragmentTag);
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().beginTransaction().
                replace(containerViewId, fragment, fragmentTag).
                commit();
    }
    /**
     * Adds instead of replacing so overlays can stack in the container, and flushes afterwards so
     * the fragment is attached when the method returns.
     */
    private void addWithAnimation(int containerViewId, Fragment fragment, String fragmentTag) {
        Log.i(TAG, "addWithAnimation " + fragmentTag);
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in, R.animator.slide_out)
                .add(containerViewId, fragment, fragmentTag)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
    }
    /**
     * Flushes before and after, so the fragment is hidden by the time the method returns.
     */
    private void hideFragmentWithAnimation(Fragment fragment, String fragmentTag) {
        Log.i(TAG, "hideFragmentWithAnimation " + fragmentTag);
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().beginTransaction()
                .hide(fragment)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
    }
    private void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        fm.beginTransaction()
                .remove(fragment)
                .commit();
    }
    /**
     * A no-op when no fragment has the tag; the removal is committed without a flush, so it
     * completes asynchronously.
     */
    private void removeFragmentByTag(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(tag) != null) {
            fm.beginTransaction()
                    .remove(fm.findFragmentByTag(tag))
                    .commit();
        }
    }
    /**
     * Commits without flushing; callers that add right after rely on the flush in
     * addWithAnimation.
     */
    private void removeFragmentWithAnimation(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in, R.animator.slide_out)
                .remove(fragment)
                .commit();
    }
    /**
     * Flushes first so a fragment added by a pending transaction can still be found by tag and
     * removed.
     */
    private void removeFragmentWithAnimation(String fragmentTag) {
        Log.i(TAG, "removeFragment " + fragmentTag);

        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        if (fm.findFragmentByTag(fragmentTag) != null) {
            Log.i(TAG, "removePlayer");
            fm.beginTransaction()
                    .setCustomAnimations(R.animator.slide_in, R.animator.slide_out)
                    .remove(fm.findFragmentByTag(fragmentTag))
                    .commit();
        }
    }
    /**
     * Same steps as addFragment; the two differ only in their log line.
     */
    private void replaceFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        Log.i(TAG, "replaceFragment " + fragmentTag);
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().beginTransaction().
                replace(containerViewId, fragment, fragmentTag).
                commit();
    }
    /**
     * Only shows the fragment; no custom animation is set on this transaction.
     */
    private void showFragmentWithAnimation(Fragment fragment, String fragmentTag) {
        Log.i(TAG, "showFragmentWithAnimation " + fragmentTag);
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().beginTransaction().
                show(fragment).
                commit();
    }
    private void showHiSyncDialog() {
        final HiSyncDialog hiSyncDialog = new HiSyncDialog();
        hiSyncDialog.show(this.getSupportFragmentManager(), "ShowHiSyncDialog");
    }
    private void showPlaceActivationDialog() {
        final PlaceActivationDialog placeActivationDialog = new PlaceActivationDialog();
        placeActivationDialog.show(this.getSupportFragmentManager(), "ShowPlaceActivationDialog");
    }
    private void showPlaceIsNotInOrderDialog(){
        showDialog(new PlaceMustBeInOrderDialog());
    }
    private void showPlaceIsNotInRangeDialog() {
        showDialog(new PlaceActivationDialog());
    }
    private void showPlayerDialog(int mode) {
        final PlayerDialog placeActivationDialog = new PlayerDialog();
        placeActivationDialog.show(this.getSupportFragmentManager(), "ShowPlayerDialog");
    }
    private void showPlayerErrorDialog(String message) {


        final PlaybackErrorDialog playbackErrorDialog = PlaybackErrorDialog.newInstance(message);
        // showing the box
        playbackErrorDialog.show(this.getSupportFragmentManager(), "ShowPlaybackErrorDialog");

    }
    /**
     * Keeps lastKnownLocation current while the activity's lifecycle is active; the observer is
     * added on every call.
     */
    private void subscribeToLocationUpdate() {

        CurrentLocationListener.getInstance(getApplicationContext()).observe(this, location -> {
            Log.v(TAG, "onChanged: location updated " + location);
            this.lastKnownLocation = location;
        });
    }
    /**
     * Broadcast action that closes the activity when the foreground service stops; the filter and
     * receiver below are registered in onCreate.
     */
    private static final String ACTION_FOREGROUND_SERVICE_STOPPED = "ACTION_FOREGROUND_SERVICE_STOPPED";
    private IntentFilter foregroundStoppedIntentFilter = new IntentFilter(ACTION_FOREGROUND_SERVICE_STOPPED);
    private HMSBackgroundServiceReceiver hmsBackgroundServiceReceiver = new HMSBackgroundServiceReceiver();

    /**
     * Set from bindService's result and again on connection; it stays true after a disconnect, so
     * onDestroy still unbinds.
     */
    private boolean isHmsServiceBound = false;
    @Deprecated
    private HmsForegroundService hmsForegroundService;

    /**
     * An error shows a dialog only when it carries a message; a completed play returns to the map
     * only for auto-play places.
     */
    private void onPlayerStateChange(TourPlayState tourPlayState) {
        if (tourPlayState == TourPlayState.ERROR) {
            String message = tourPlayState.getMessage();
            if (message != null) {
                showPlayerErrorDialog(message);
            }
        } else if (TourPlayState.COMPLETED.equals(tourPlayState)) {
            // an auto-played place returns to the map once its audio is done
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();
            if (place != null && place.isAutoPlay()) {
                setMapView();
            }
        }
    }

    /**
     * Finishes the activity when the foreground service reports that it stopped.
     */
    public class HMSBackgroundServiceReceiver extends BroadcastReceiver {

        private HMSBackgroundServiceReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_FOREGROUND_SERVICE_STOPPED.equals(intent.getAction())) {
                Log.d(TAG, "ACTION_FOREGROUND_SERVICE_STOPPED");
                finish();
            }
        }

    }

    public class HMSServiceConnection implements ServiceConnection {

        private HMSServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a binder returned by HmsForegroundService itself.
            HmsForegroundService.SimpleBinder binder = (HmsForegroundService.SimpleBinder) service;
            hmsForegroundService = binder.getService();
            isHmsServiceBound = true;
            Log.d(TAG, "HMS foreground service connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the handle is cleared; the binding stays registered, so onDestroy still unbinds
            // through isHmsServiceBound.
            hmsForegroundService = null;
            Log.d(TAG, "HMS foreground service disconnected");
        }

    }
    /**
     * The same action string is checked again in onReceive.
     */
    private IntentFilter hiSyncIntentFilter = new IntentFilter("se.history.hitorylib.SE_HISTORY_LIB_HI_SYNC_DATA");
    private HiSyncReceiver hiSyncReceiver = new HiSyncReceiver();
    public class HiSyncReceiver extends BroadcastReceiver {

        private HiSyncReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("se.history.hitorylib.SE_HISTORY_LIB_HI_SYNC_DATA".equals(intent.getAction())) {
                Log.d(TAG, "Hi Sync data received");

                // The parcel is handed to the place fragment even when another screen is shown;
                // with no place fragment it is dropped.
                HiSyncData hiSyncData = intent.getParcelableExtra("HISTORY_LIB_HI_SYNC_PARCEL");

                if (placeFragment != null) {

                    placeFragment.updatedHiSyncData(hiSyncData);
                }
            }
        }
    }

}
