/*
 * Runs a tour in the foreground: it loads the tour's guide and sfx places from the database, takes
 * fused location fixes and, on each fix, decides which guide place to announce or play and which
 * sfx players to create or destroy. Guide sounds play through one MediaPlayer held in mPlayer, and
 * the audio focus, call state and headphone events pause or resume that player. Places tied to a
 * watchout id start at a position fetched over Hi-Sync rather than at zero. Start and stop arrive
 * as onStartCommand actions, and app screens drive playback through EventBus events or a
 * SimpleBinder reference. State changes and progress go out on EventBus, and place events go out
 * as broadcasts limited to the app package.
 */
package se.draverex.historylib.services;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.bus.events.LocalStartEvent;
import se.draverex.historylib.bus.events.PermissionChangeEvent;
import se.draverex.historylib.bus.events.PlaceChangedEvent;
import se.draverex.historylib.bus.events.RemoteMessageEvent;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.DeviceType;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.media.SfxMediaPlayer;
import se.draverex.historylib.repositories.AudioPlayerRepository;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.request.Device;
import se.draverex.historylib.rest.request.DeviceDeletion;
import se.draverex.historylib.rest.responses.DeviceResponse;
import se.draverex.historylib.sync.HiSyncData;
import se.draverex.historylib.sync.HiSyncTask;
import se.draverex.historylib.util.AnalyticsUtils;
import se.draverex.historylib.util.NotificationHelper;
import se.draverex.historylib.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.apache.commons.lang3.ArrayUtils;
import retrofit2.Response;
import com.google.android.gms.location.FusedLocationProviderClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import com.google.android.gms.location.LocationCallback;
import retrofit2.Callback;
import com.google.android.gms.location.LocationServices;
import androidx.annotation.NonNull;

/**
 * The service is its own audio focus listener and MediaPlayer listener, so every player callback
 * lands in the methods below and works on the shared fields tourPlayState, currentPlace and
 * mPlayer.
 */
public class HmsForegroundService extends Service implements
        AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public static final String TAG = HmsForegroundService.class.getSimpleName();
    /**
     * Holds the guide places the last fixes found in range. onLocationChanged prunes and extends
     * it under the lock on this, then sends its ids after each fix. It keeps a place even when
     * that place is visited or blocked, because the add comes before those checks.
     */
    private final List<Place> placesInRange = new LinkedList<>();
    /**
     * Set from the tour's play-by-order attribute when the service starts. When true, a plain
     * place (one with an empty open-after list) opens only if Utils.shallIPlay agrees.
     */
    private boolean isPlayByOrderActivated = false;
    /**
     * The single guide-sound player. Null means no sound is loaded, and each load releases it and
     * builds a new one.
     */
    private MediaPlayer mPlayer = null;
    private AudioPlayerRepository audioPlayerRepository;
    /**
     * Holds at most one sfx player per sfx place, keyed by the place's hms id. Entries are created
     * and dropped as fixes move in and out of range.
     */
    private final Map<String, SfxMediaPlayer> sfxMediaPlayers = Collections.synchronizedMap(new HashMap<>());
    /**
     * Both lists stay null until startForegroundService finds the tour, and onLocationChanged
     * returns early while guidePlaces is null.
     */
    private List<Place> guidePlaces;
    private List<Place> sfxPlaces;

    /**
     * updatePlayerState is the only writer, and every write is broadcast on EventBus. It starts as
     * NOT_INITIALIZED, so the first broadcast in onCreate reports that.
     */
    private TourPlayState tourPlayState = TourPlayState.NOT_INITIALIZED;
    private Tour tour;
    /**
     * The place whose sound is loaded or was last loaded. It is null before any place is loaded
     * and after leaveCurrentPlaceIfNotPlaying.
     */
    private Place currentPlace;

    private final IntentFilter audioBecomingNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BecomingNoisyReceiver myNoisyAudioStreamReceiver = new BecomingNoisyReceiver();
    private AudioManager audioManager;
    /**
     * The latest Hi-Sync request. callHiSync cancels it before replacing it.
     */
    private HiSyncTask mHiSyncTask = null;
    private FusedLocationProviderClient mFusedLocationClient;
    private MyPhoneStateListener myPhoneStateListener;
    private TelephonyManager telephonyManager = null;
    /**
     * Set by a LOAD event so that onPrepared starts playback even for a place that is not
     * autoplay. play() clears it once playback starts.
     */
    private boolean temporaryAutoPlay = false;

    /**
     * Built without a Looper argument, so it posts to the thread that creates the service, which
     * is the main thread. Both the progress ticker and the Hi-Sync retry run there.
     */
    public Handler handler = new Handler(); //android.os
    /**
     * The period of the progress ticker started in updatePlayerState.
     */
    public int delay = 1000; //milliseconds
    public Runnable runnable;
    /**
     * Keeps startLocationServices from registering the callback twice. The failure listener clears
     * it so a later call can try again.
     */
    private boolean isLocationServiceStarted = false;

    /**
     * Subscribers to AudioPlayerData receive this snapshot on EventBus.
     */
    private void broadcastAudioPlayerData(@NonNull AudioPlayerData data) {
        Log.v(TAG, "broadcasting audio player data");
        EventBus.getDefault().post(data);
    }

    /**
     * Sends the parcel in a broadcast limited to the app package, and does nothing when hiSyncData
     * is null.
     */
    private void broadcastHiSyncData(HiSyncData hiSyncData) {
        Log.v(TAG, "broadcasting audio player data");
        if (hiSyncData != null) {
            Intent i = new Intent("se.history.hitorylib.SE_HISTORY_LIB_HI_SYNC_DATA");
            i.putExtra("HISTORY_LIB_HI_SYNC_PARCEL", hiSyncData);
            i.setPackage(AttractionApplication.getContext().getApplicationPackageName());
            sendBroadcast(i);
        }
    }

    /**
     * The raw TourPlayState enum value is itself the EventBus event.
     */
    private void broadcastStateChanged(@NonNull TourPlayState state) {
        Log.v(TAG, "broadcasting TourPlayState change " + state);
        EventBus.getDefault().post(state);
    }

    /**
     * Asks the Hi-Sync server where the shared playback stands. A 200 response with valid JSON
     * goes to onHiSyncDelivery. A 200 response whose body is not JSON counts as recoverable and is
     * retried. Any other status counts as unrecoverable and stops the sound. The id, latency and
     * base URL are all read from currentPlace and tour.
     */
    private void callHiSync(final long placeId) {
        // I don't have a watchoutId for this place. Cancel it.
        if (Utils.watchoutIdFor(currentPlace) == -1) {
            Log.d(TAG, "cancelling hisync call");
            return;
        }
        final String watchoutBaseURL = Utils.watchoutBaseURL(tour);
        final int watchoutId = Utils.watchoutIdFor(currentPlace);
        final int watchoutLatency = Utils.watchoutLatencyFor(currentPlace);
        // For a base B and watchout id 7 this builds B + "/watchout/7", since File.separator is
        // "/" on Android.
        String watchoutUrl = watchoutBaseURL + File.separator + "watchout" + File.separator + watchoutId;


        Log.d(TAG, "Running Hi-Sync data");
        if (mHiSyncTask != null) {
            // Cancels an older request before the new task takes the field, so a slow earlier call
            // does not stay referenced.
            mHiSyncTask.cancel(true);
        }
        mHiSyncTask = new HiSyncTask();
        mHiSyncTask.setListener(new HiSyncTask.OnHiSyncResultListener() {
            @Override
            public void onHiSyncResult(String body, int responseCode, long syncStart) {
                // Only status 200 with a body that parses counts as success. A parse error asks
                // for a retry by passing true, and every other status passes false, which stops
                // playback.
                if (responseCode == 200) {
                    Log.d(TAG, "result" + body);
                    JSONObject json;

                    try {
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onHiSyncFailure(true);
                        return;
                    }


                    // Here we just have populated jsonobject.
                    HiSyncData hiSyncData = new HiSyncData(json, watchoutLatency, syncStart);
                    // The latency and syncStart carried along let onHiSyncDelivery make up for the
                    // time the request took.
                    onHiSyncDelivery(hiSyncData);
                    return;
                }
                onHiSyncFailure(false);
            }

        });
        // The URL is the task's only argument, and the result comes back through the listener set
        // above.
        mHiSyncTask.execute(watchoutUrl);
    }

    /**
     * Builds the player once per load. releaseMediaPlayer nulls it, so the next call here builds a
     * fresh one with this service as its listener.
     */
    private void createMediaPlayerIfNeeded() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();

            // Make sure the media player will acquire a wake-lock while
            // playing. If we don't do that, the CPU might go to sleep while the
            // song is playing, causing playback to stop.
            mPlayer.setWakeMode(getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);

            // we want the media player to notify us when it's ready preparing,
            // and when it's done playing:
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
        }
    }

    /**
     * A repeating sfx place is marked visited as soon as its player is made. A non-repeating place
     * is not marked here.
     */
    private SfxMediaPlayer createSfxMediaPlayer(Place sfxPlace) {

        if (sfxPlace.isSfxRepeat()) {
            Utils.setVisitedForTour(getApplicationContext(), tour, sfxPlace.getHmsPlaceId());
        }
        return new SfxMediaPlayer(sfxPlace);
    }

    /**
     * Removes this device's registration on the server when the service stops. It is skipped when
     * there is no push token, and the outcome is only logged.
     */
    private void deletePushTokenFromServer() {

        String pushToken = Utils.pushToken(HmsForegroundService.this);

        if (pushToken.isEmpty()) {
            return;
        }

        DeviceDeletion deviceDeletion = new DeviceDeletion(Utils.getUniqueID(getApplicationContext()));

        HmsApi service = HmsApiGenerator.createService(HmsApi.class);
        Call<DeviceResponse> call = service.deleteDevice(deviceDeletion);
        call.enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onFailure(@NonNull Call<DeviceResponse> call, @NonNull Throwable t) {
                Log.w(TAG, "Failed to delete push token" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<DeviceResponse> call, @NonNull Response<DeviceResponse> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "Successfully deleted in push token");
                } else {
                    Log.w(TAG, "Failed to delete push token");
                    if (response.body() != null) {
                        Log.w(TAG, response.body().getStatus());
                    }
                }
            }
        });
    }

    /**
     * Destroys each player before clearing the map, so no entry is dropped while its player still
     * holds media resources.
     */
    private void destroyAllSFXMediaPlayers() {
        synchronized (this) {
            for (String key : sfxMediaPlayers.keySet()) {

                if (sfxMediaPlayers.containsKey(key)) {
                    SfxMediaPlayer mp = sfxMediaPlayers.get(key);
                    if (mp != null) {
                        mp.destroy();
                    }
                }

            }
            sfxMediaPlayers.clear();
        }
    }

    /**
     * Passes the duck level to each sfx player. The phone listener uses 1 during a call and 0 once
     * the call ends.
     */
    private void duckSFXPlayers(int volume) {
        synchronized (this) {
            for (String key : sfxMediaPlayers.keySet()) {

                if (sfxMediaPlayers.containsKey(key)) {
                    SfxMediaPlayer mp = sfxMediaPlayers.get(key);
                    if (mp != null) {
                        mp.setDuckVolume(volume);
                    }
                }

            }
        }
    }

    /**
     * Returns null when no player exists. Without a place the id is -1 and the sync flag is false.
     * With a place the flag is true only when the place has a watchout id.
     */
    private AudioPlayerData generateAudioPlayerData() {
        AudioPlayerData data = null;
        if (mPlayer != null) {

            if (currentPlace == null) {
                data = new AudioPlayerData(-1, mPlayer.getCurrentPosition(), mPlayer.getDuration(), false);
                return data;
            }


            long watchOutId = Utils.watchoutIdFor(currentPlace);
            if (watchOutId != -1) {
                data = new AudioPlayerData(currentPlace.getId(), mPlayer.getCurrentPosition(), mPlayer.getDuration(), true);
            } else {
                data = new AudioPlayerData(currentPlace.getId(), mPlayer.getCurrentPosition(), mPlayer.getDuration(), false);
            }
        }
        return data;
    }

    /**
     * Last method to be called when all consumers of audiofocus are done.
     */
    private void giveUpAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Releases the player and the focus first, then broadcasts ERROR followed by NOT_INITIALIZED,
     * so listeners see the failure and then the reset.
     */
    private void handlePlaybackError() {
        releaseMediaPlayer();
        giveUpAudioFocus();
        updateNotification(TourPlayState.ERROR);
        updatePlayerState(TourPlayState.ERROR);
        updatePlayerState(TourPlayState.NOT_INITIALIZED);
    }

    /**
     * When inAppCall is true it loads the tour's own sound; when it is false it loads
     * currentPlace's sound. It always discards the old player first and sets PREPARING. onPrepared
     * then moves the state on. A missing file resets the state to NOT_INITIALIZED without an ERROR
     * broadcast.
     */
    private void loadSoundAsync(boolean inAppCall) {

        if (tour == null) {
            return;
        }
        releaseMediaPlayer();
        createMediaPlayerIfNeeded();

        updatePlayerState(TourPlayState.PREPARING);

        RandomAccessFile raf = null;
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The tour sound path leaves currentPlace unchanged.
            if (inAppCall) { // if sound is invoked in the app
                File file = Utils.getSoundFileFor(tour, tour.getSoundId());
                if (!file.exists()) {
                    Log.e(TAG, "File does not exist");
                    releaseMediaPlayer();
                    giveUpAudioFocus();
                    updatePlayerState(TourPlayState.NOT_INITIALIZED);
                    return;
                }
                raf = new RandomAccessFile(file, "r");
            } else {
                // This branch needs currentPlace to be set, and loadSoundAsync(long) sets it
                // before calling here.
                File file = Utils.getSoundFileFor(tour, currentPlace.getSound());
                if (!file.exists()) {
                    Log.e(TAG, "File does not exist");
                    releaseMediaPlayer();
                    giveUpAudioFocus();
                    updatePlayerState(TourPlayState.NOT_INITIALIZED);
                    return;
                }
                raf = new RandomAccessFile(file, "r");
            }
            // setDataSource keeps its own handle on the descriptor, so the finally block can close
            // raf while preparation goes on.
            mPlayer.setDataSource(raf.getFD());
            // Returns at once. onPrepared or onError follows later on the main thread.
            mPlayer.prepareAsync();
        } catch (IllegalStateException ex) {
            Log.e(TAG, "Illegal state in mPlayer", ex);
            handlePlaybackError();
        } catch (IOException e) {
            Log.e(TAG, "IO problems, file = ", e);
            handlePlaybackError();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Seeks to where the shared playback should be now and starts playing. Example: the request
     * started at 10,000 ms and this runs at 10,300 ms, so the one-way latency is 150. With a
     * server elapsed of 42,000 and a place latency of 200, the seek goes to 42,350. Nothing
     * happens if the player was released while the request was out.
     */
    private void onHiSyncDelivery(HiSyncData hiSyncData) {

        Log.d(TAG, "onHiSyncDelivery");
        Log.d(TAG, "elapsed:" + hiSyncData.elapsed);
        if (mPlayer != null) {
            // The state is set to PLAYING before start so that the progress ticker is already
            // running when audio begins.
            updatePlayerState(TourPlayState.PLAYING);

            long syncElapsed = System.currentTimeMillis() - hiSyncData.syncStart;
            long syncLatency = syncElapsed / 2; // assume symetric latency
            // The long latency is cast to int before the sum, and all the parts are in
            // milliseconds.
            int currentPlayPosition = (int) syncLatency + hiSyncData.elapsed + hiSyncData.placeLatency;
            mPlayer.seekTo(currentPlayPosition);
            mPlayer.start();


            Log.d(TAG, "latency, place " + hiSyncData.placeLatency + " , sync " + syncLatency + " , tot " + currentPlayPosition);
        }
    }

    /**
     * An unrecoverable failure stops the sound and then broadcasts HI_SYNC_ERROR directly, without
     * storing it in tourPlayState.
     */
    private void onHiSyncFailure(boolean recoverable) {
        Log.d(TAG, "onHiSyncFailure, retrying " + recoverable);


        // A recoverable failure asks Hi-Sync again after one second without blocking the current
        // thread, unless playback was paused or stopped meanwhile.
        if (recoverable) {
            handler.postDelayed(() -> {
                if (mPlayer != null && currentPlace != null && (TourPlayState.PLAYING.equals(tourPlayState)
                        || TourPlayState.PREPARING.equals(tourPlayState))) {
                    callHiSync(currentPlace.getId());
                }
            }, 1000);
            return;
        }


        stopSound();
        broadcastStateChanged(TourPlayState.HI_SYNC_ERROR);
    }

    /**
     * Handles one fix under the lock on this. It drops guide places that are no longer in range,
     * returns during a phone call, may start one guide place, creates or destroys sfx players, and
     * finally reports the ids of the places in range.
     */
    private void onLocationChanged(Location location) {
        synchronized (this) {
            Log.v(TAG, "location updated " + location.toString());

            if (guidePlaces == null) {
                Log.v(TAG, "guidePlaces not loaded ");
                return;
            }

            // First drops places from placesInRange whose radius or polygon no longer covers the
            // fix and tells the app they were lost.
            Iterator<Place> iterator = placesInRange.iterator();
            //noinspection WhileLoopReplaceableByForEach
            while (iterator.hasNext()) {
                Place myPlace = iterator.next();

                boolean inRange = Utils.isPlaceInRange(myPlace, location);

                if (!inRange) {
                    iterator.remove();
                    sendPlaceLostIntent(myPlace.getId());
                }
            }
            // The return comes after the pruning, so lost places are still reported during a call.
            // The sfx update and the in-range broadcast below are skipped for this fix.
            if (telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                Log.d(TAG, "Phone owner is in a call. Aborting");
                return;
            }

            // Each candidate is checked again with isPlaceInRange inside the loop before it is
            // used.
            List<Place> foundPlaces = Utils.placesInRange(guidePlaces, location); // Builds a list of places located around the found position.
            Log.d(TAG, "Places in range " + foundPlaces.size());

            List<Place> foundNonRemotePlaces = Utils.removeRemoteControlPlaces(foundPlaces);
            Log.d(TAG, "Non remote places in range " + foundPlaces.size());

            for (Place place : foundNonRemotePlaces) {
                boolean inRange = Utils.isPlaceInRange(place, location);

                if (inRange) {

                    // Skips the place already loaded so that a fix does not restart its sound.
                    if (place.equals(currentPlace)) {
                        Log.d(TAG, "Place is already loaded. Aborting");
                        continue;
                    }

                    if (Utils.IsPlayAfterBlocking(place, Utils.getVisitedForTour(getApplicationContext(), tour))) {
                        Log.d(TAG, "onLocationChanged: Play after is blocking " + place.getTitle());
                        continue;
                    }
                    // Adding before the either-blocking and visited checks means those places
                    // still appear in the in-range list.
                    if (!placesInRange.contains(place)) {
                        placesInRange.add(place);
                    }
                    if (Utils.isEitherPlaceBlocking(tour, place)) {
                        Log.d(TAG, "Can't open place " + place.getTitle() + " because either is blocking");
                        continue;
                    }

                    // A place opens at most once per tour visit record. loadSoundAsync(long) and
                    // updateNotification mark places as visited.
                    if (Utils.isVisited(getApplicationContext(), tour, place.getHmsPlaceId())) {
                        // place already visited
                        Log.v(TAG, "place already visited " + place.getTitle());
                        continue;
                    }

                    Log.d(TAG, "place not visited " + place.getTitle());

                    // If are are already playing, then we don't want to start anything unless the foundPlace is dominant

                    if (!place.isDominant() || place.equals(currentPlace)) {
                        // if user is going through a flow, don't allow any other places, and definitely never dominant places.
                        //place is either not dominant or it is the place that we are playing
                        if (tourPlayState.equals(TourPlayState.NOT_INITIALIZED) ||
                                tourPlayState.equals(TourPlayState.COMPLETED) ||
                                tourPlayState.equals(TourPlayState.READY) ||
                                tourPlayState.equals(TourPlayState.STOPPED) ||
                                tourPlayState.equals(TourPlayState.PAUSED)) {
                            if (place.equals(currentPlace)) {
                                break;
                            }
                            // A plain place has an empty open-after list. Such a place opens at
                            // once, or through shallIPlay in play-by-order mode.
                            if (place.getOpenAfterList() == null || place.getOpenAfterList().isEmpty()) {
                                if (isPlayByOrderActivated) {
                                    if (Utils.shallIPlay(getApplicationContext(), tour, place)) {
                                        if (place.isAutoPlay()) {
                                            // Only autoplay places load sound here. Other places
                                            // only get the notification and the found broadcast. A
                                            // load moves the state to PREPARING, so later
                                            // non-dominant places in this loop fail the state
                                            // check.
                                            loadSoundAsync(place.getId());
                                        }
                                        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                                                HiConstants.PLACE_FRAGMENT_ID, place.getId(), tour.getId());
                                        NotificationHelper.updateNotification(getApplicationContext(), notification, HiConstants.NOTIFICATION_ID);
                                        sendPlaceFoundIntent(place.getId());
                                    } else {
                                        continue;
                                    }
                                } else {
                                    // success. place found
                                    if (place.isAutoPlay()) {
                                        loadSoundAsync(place.getId());
                                    }
                                    Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                                            HiConstants.PLACE_FRAGMENT_ID, place.getId(), tour.getId());
                                    NotificationHelper.updateNotification(getApplicationContext(), notification, HiConstants.NOTIFICATION_ID);

                                    sendPlaceFoundIntent(place.getId());
                                }
                            } else {
                                // Even if flowplaying is restricted, then if the flow place is the play after place, we still allow it
                                if (!Utils.IsPlayAfterBlocking(place, Utils.getVisitedForTour(getApplicationContext(), tour))) {
                                    if (place.isAutoPlay()) {
                                        loadSoundAsync(place.getId());
                                    }
                                    Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                                            HiConstants.PLACE_FRAGMENT_ID, place.getId(), tour.getId());
                                    NotificationHelper.updateNotification(getApplicationContext(), notification, HiConstants.NOTIFICATION_ID);

                                    sendPlaceFoundIntent(place.getId());
                                    break;
                                } else {
                                    Log.d(TAG, "Can't open place " + place.getTitle() + " because play before place is not visited");
                                }
                            }
                        } else {
                            Log.d(TAG, "tourState " + tourPlayState);
                        }
                    } else {
                        // A dominant place that is not yet loaded opens in any play state, and the
                        // loop ends after it.
                        Log.d(TAG, "Found new dominant place ");
                        if (place.isAutoPlay()) {
                            loadSoundAsync(place.getId());
                        }
                        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                                HiConstants.PLACE_FRAGMENT_ID, place.getId(), tour.getId());
                        NotificationHelper.updateNotification(getApplicationContext(), notification, HiConstants.NOTIFICATION_ID);

                        sendPlaceFoundIntent(place.getId());
                        break;
                    }
                }
            }
            // Takes the same monitor again, which Java allows, so the sfx update stays atomic with
            // the guide update.
            synchronized (this) {

                for (Place sfxPlace : sfxPlaces) {
                    boolean inRange = Utils.isPlaceInRange(sfxPlace, location);
                    if (inRange) {
                        Log.d(TAG, sfxPlace.getTitle() + " is in range");
                        // An existing player receives each fix while its place stays in range.
                        if (sfxMediaPlayers.containsKey(sfxPlace.getHmsPlaceId())) {
                            SfxMediaPlayer mp = sfxMediaPlayers.get(sfxPlace.getHmsPlaceId());
                            if (mp != null) {
                                mp.onLocationChanged(location);
                            }
                        } else {
                            // A non-repeating sfx place plays once per visit record. A repeating
                            // place gets a new player each time it comes back into range.
                            if (!sfxPlace.isSfxRepeat() && Utils.isVisited(getApplicationContext(), tour, sfxPlace.getHmsPlaceId())) {
                                continue;
                            }
                            SfxMediaPlayer newMP = createSfxMediaPlayer(sfxPlace);
                            sfxMediaPlayers.put(sfxPlace.getHmsPlaceId(), newMP);
                        }
                    } else {
                        // if out of range, then remove from map, and release resources
                        if (sfxMediaPlayers.containsKey(sfxPlace.getHmsPlaceId())) {
                            // A place that leaves range has its player destroyed and removed, so
                            // coming back builds a new player.
                            SfxMediaPlayer mp = sfxMediaPlayers.get(sfxPlace.getHmsPlaceId());
                            mp.destroy();
                            Log.d(TAG, "removing sfx place " + sfxPlace.getTitle());
                            sfxMediaPlayers.remove(sfxPlace.getHmsPlaceId());
                        }

                    }

                }
            }

            // send intent with the ids of the places that are in range.
            List<Long> foundPlaceIds = new ArrayList<>();
            for (Place place : placesInRange) {
                foundPlaceIds.add(place.getId());
            }
            // Turns the boxed ids into the long[] the intent extra needs.
            long[] foundPlaceIdsArray = ArrayUtils.toPrimitive(foundPlaceIds.toArray(new Long[foundPlaceIds.size()]));
            sendPlacesInRangeIntent(foundPlaceIdsArray);
        }
    }

    /**
     * Acts only from PLAYING. When inAppCall is true it also gives up focus. When it is false (a
     * short focus loss) it keeps the focus request, so the system can send AUDIOFOCUS_GAIN later
     * to resume.
     */
    private void pause(boolean inAppCall) {
        Log.d(TAG, "pause");

        if (TourPlayState.PLAYING.equals(tourPlayState)) {
            if (mPlayer != null) {
                mPlayer.pause();
            }
            updatePlayerState(TourPlayState.PAUSED);
            updateNotification(TourPlayState.PAUSED);
            if (inAppCall) {
                giveUpAudioFocus();
            }
        } else {
            Log.e(TAG, "failed to pause, tour state " + tourPlayState);
        }
    }

    /**
     * Used on a short focus loss. resumeSfxPlayers undoes it on focus gain.
     */
    private void pauseSfxPlayers() {
        synchronized (this) {
            for (String key : sfxMediaPlayers.keySet()) {

                if (sfxMediaPlayers.containsKey(key)) {
                    SfxMediaPlayer mp = sfxMediaPlayers.get(key);
                    if (mp != null) {
                        mp.pause();
                    }
                }

            }
        }
    }

    /**
     * Called to release the used audio engine.
     */
    private void releaseMediaPlayer() {
        // Resets before release and then nulls the field, so later null checks treat the player as
        // gone.
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Registers this device, its push token and the tour's hms id with the server. It needs a
     * loaded tour, so startForegroundService calls it after the tour lookup. The outcome is only
     * logged.
     */
    private void reportInPushToken() {

        // posting push token
        String pushToken = Utils.pushToken(this);

        if (pushToken.isEmpty() || tour == null) {
            return;
        }

        Device device = new Device(
                Utils.getUniqueID(this),
                tour.getHmsTourId(),
                pushToken,
                DeviceType.ANDROID.toString());

        HmsApi service = HmsApiGenerator.createService(HmsApi.class);
        Call<DeviceResponse> call = service.postDevice(device);
        call.enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onFailure(Call<DeviceResponse> call, Throwable t) {
                Log.w(TAG, "Failed to report in push token" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<DeviceResponse> call, @NonNull Response<DeviceResponse> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "Successfully reported in push token");
                } else {
                    Log.w(TAG, "Failed to report in push token");
                    if (response.body() != null) {
                        Log.w(TAG, response.body().getStatus());
                    }
                }
            }
        });

    }

    /**
     * Returns false when focus is denied or when audioManager is null after onDestroy. Callers
     * then do not start playback.
     */
    private boolean requestAudioFocus() {
        if (audioManager != null) {
            int result = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "requestAudioFocus: Audio focus gained");
                return true;
            } else {
                Log.d(TAG, "requestAudioFocus: Audio focus not gained");
            }
        }
        return false;
    }

    private void resumeSfxPlayers() {
        synchronized (this) {
            for (String key : sfxMediaPlayers.keySet()) {

                if (sfxMediaPlayers.containsKey(key)) {
                    SfxMediaPlayer mp = sfxMediaPlayers.get(key);
                    if (mp != null) {
                        mp.resume();
                    }
                }

            }
        }
    }

    /**
     * This and the next two broadcasts are limited to the app package, so only the app's own
     * receivers get them.
     */
    private void sendPlaceFoundIntent(long placeId) {
        Intent localIntent = new Intent();
        localIntent.setAction("LOCATION_SERVICE_FOUND_ACTION");
        localIntent.putExtra("LOCATION_SERVICE_PLACE_FOUND", placeId);
        localIntent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(localIntent);
    }

    private void sendPlaceLostIntent(long placeId) {
        Intent localIntent = new Intent();
        localIntent.setAction("LOCATION_SERVICE_LOST_ACTION");
        localIntent.putExtra("LOCATION_SERVICE_PLACE_LOST", placeId);
        localIntent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(localIntent);
    }

    private void sendPlacesInRangeIntent(long[] placeIds) {
        Intent localIntent = new Intent();
        localIntent.setAction("LOCATION_SERVICE_PLACES_IN_RANGE_ACTION");
        localIntent.putExtra("LOCATION_SERVICE_PLACES_IN_RANGE", placeIds);
        localIntent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(localIntent);
    }

    /**
     * Order matters here. startForeground comes first, then the tour and its places load, and only
     * then are the push token, the first state broadcast and the tour sound started, since all of
     * these need tour. A tourId of -1 means the start intent had no TOUR_ID extra, and the service
     * does nothing.
     */
    private void startForegroundService(long tourId) {

        if (tourId == -1) {
            Log.e(TAG, "Failed to start the hmsForeground service");
            return;
        }

        Log.d(TAG, "Start foreground service.");

        Notification hmsForegroundServiceNotification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                HiConstants.INTRO_FRAGMENT_ID, -1L, tourId);
        if (hmsForegroundServiceNotification == null) {
            Log.e(TAG, "Failed to start the hmsForeground service, notification is not initialized");
        }
        // NOTIFICATION_ID is used for every later notification update, so those updates replace
        // this foreground notification.
        startForeground(HiConstants.NOTIFICATION_ID, hmsForegroundServiceNotification);

        // If the tour is not found, guidePlaces stays null, so location fixes are ignored and
        // loadSoundAsync returns early.
        tour = DatabaseHandler.getInstance().getTour(tourId);
        if (tour != null) {
            guidePlaces = DatabaseHandler.getInstance().placesFor(tour.getId(), PlaceType.GUIDEPLACE);
            sfxPlaces = DatabaseHandler.getInstance().placesFor(tour.getId(), PlaceType.SFXPLACE);

            isPlayByOrderActivated = Utils.isPlayByOrder(DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_PLAY_BY_ORDER));
            Log.d(TAG, "playbyorder:" + isPlayByOrderActivated);

            // Location updates start only for tours that need GPS. A later PermissionChangeEvent
            // can start them as well.
            if (Utils.shouldGPSbeEnabledFor(tour)) {
                Log.d(TAG, "enabling background location for " + tour.getTitle());
                startLocationServices();
            }
        }

        reportInPushToken();
        broadcastStateChanged(tourPlayState);
        // Loads the tour's own sound. onPrepared plays it only if temporaryAutoPlay or an autoplay
        // currentPlace allows it.
        loadSoundAsync(true);

        myPhoneStateListener = new MyPhoneStateListener();
        // Uses telephonyManager from onCreate. Call state changes then duck the sfx players and
        // resume the guide sound.
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }


    /**
     * Asks for high-accuracy fixes every 1500 ms, or every 1000 ms at the fastest, delivered on
     * the calling thread's looper. The flag is set before the request can fail, and the failure
     * listener clears it again.
     */
    private void startLocationServices() {
        if (isLocationServiceStarted) {
            return;
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        LocationRequest request = new LocationRequest();
        request.setInterval(1500);
        request.setFastestInterval(1000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mFusedLocationClient.requestLocationUpdates(request,
                mLocationCallback,
                Looper.myLooper()).addOnFailureListener(e -> {
                    Log.d(TAG, "requestLocationUpdates failed with error" + e.getLocalizedMessage());
                    isLocationServiceStarted = false;
                });
        isLocationServiceStarted = true;
        Log.d(TAG, "starting location services");
    }

    /**
     * Location updates stop first, so no late fix can rebuild sfx players after they are
     * destroyed. Then the players are released, the server registration is removed, the app hears
     * the service has stopped, and the service leaves the foreground and ends itself.
     */
    private void stopForegroundService() {
        Log.d(TAG, "Stop foreground service.");
        stopLocationServices();
        destroyAllSFXMediaPlayers();
        releaseMediaPlayer();
        deletePushTokenFromServer();

        final Intent intent = new Intent("ACTION_FOREGROUND_SERVICE_STOPPED");
        intent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(intent);

        if (telephonyManager != null && myPhoneStateListener != null) {
            telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        myPhoneStateListener = null;
        // Stop foreground service and remove the notification.
        stopForeground(true);
        // Stop the foreground service.
        stopSelf();
    }

    /**
     * Does nothing when updates were never started. Clearing the client and the flag lets
     * startLocationServices register again.
     */
    private void stopLocationServices() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            mFusedLocationClient = null;
            isLocationServiceStarted = false;
            Log.d(TAG, "stopping location services");
        }
    }

    /**
     * Posts no notification. It only records the current place as visited when playback starts or
     * completes; every other state has no effect here.
     */
    private void updateNotification(TourPlayState tourPlayState) {
        Log.d(TAG, "UpdateNotification: " + tourPlayState.name());
        long placeId = currentPlace != null ? currentPlace.getId() : -1;

        switch (tourPlayState) {
            case PLAYING:
                if (currentPlace != null) {
                    Utils.setVisitedForTour(getApplicationContext(), tour, currentPlace.getHmsPlaceId());
                }
                break;
            case COMPLETED:
                if (currentPlace != null) {
                    Utils.setVisitedForTour(getApplicationContext(), tour, currentPlace.getHmsPlaceId());
                }

                break;
            case PAUSED:
            case READY:
            case STOPPED:
            case PREPARING:
            case NOT_INITIALIZED:
            case HI_SYNC_ERROR:
            case ERROR:
            default:
                break;
        }
    }

    /**
     * Stores the state and broadcasts it. PLAYING restarts a ticker that sends a progress snapshot
     * every delay ms, and any other state cancels the ticker. READY sends one snapshot so screens
     * can show the duration before play.
     */
    private void updatePlayerState(TourPlayState tourPlayState) {
        this.tourPlayState = tourPlayState;
        broadcastStateChanged(tourPlayState);

        if (TourPlayState.PLAYING.equals(tourPlayState)) {
            // send callback with updated seek pos

            handler.removeCallbacks(runnable);
            runnable = new Runnable() {
                @Override
                public void run() {
                    // see if media player is active
                    if (mPlayer != null) {
                        AudioPlayerData data = generateAudioPlayerData();
                        broadcastAudioPlayerData(data);
                    }

                    // rerun this task after defined delay
                    runnable = this;
                    handler.postDelayed(runnable, delay);
                }
            };
            handler.postDelayed(runnable, delay);

        } else {
            handler.removeCallbacks(runnable);
        }

        if (TourPlayState.READY.equals(tourPlayState)) {
            AudioPlayerData data = generateAudioPlayerData();
            broadcastAudioPlayerData(data);
        }

    }

    /**
     * Returns the hms place id, or an empty string when no place is loaded. It logs the title, or
     * a fixed text when there is none.
     */
    @NonNull
    public String getCurrentPlaceId() {
        String name = "no place loaded";
        if (currentPlace != null) {
            name = currentPlace.getTitle();
        }

        Log.d(TAG, "current place is " + name);
        String placeId = "";
        if (currentPlace != null) {
            placeId = currentPlace.getHmsPlaceId();
        }
        return placeId;
    }

    public TourPlayState getCurrentPlayerState() {
        return tourPlayState;
    }

    /**
     * Clears the place and posts a PlaceChangedEvent with null, unless audio is playing.
     */
    public void leaveCurrentPlaceIfNotPlaying() {
        if (TourPlayState.PLAYING.equals(getCurrentPlayerState())) {
            Log.d(TAG, "Playing audio, not leaving place");
        } else {
            currentPlace = null;
            EventBus.getDefault().post(new PlaceChangedEvent(currentPlace));
        }
    }

    /**
     * A placeId of -1 loads the tour sound. Any other id makes that place current, marks it
     * visited and posts PlaceChangedEvent, unless it is already current, in which case its sound
     * is only reloaded. The lookup result is used without a null check.
     */
    public void loadSoundAsync(long placeId) {

        if (tour == null) {
            return;
        }

        if (placeId == -1) {
            loadSoundAsync(true);
        } else {
            // we only want to update the placeId if we are in a property place, aka not a global sound.
            if (currentPlace == null || currentPlace.getId() != placeId) {
                currentPlace = DatabaseHandler.getInstance().getPlace(placeId);
                Utils.setVisitedForTour(getApplicationContext(), tour, currentPlace.getHmsPlaceId());
                Log.d(TAG, "setting currentPlace");

                EventBus.getDefault().post(new PlaceChangedEvent(currentPlace));
            } else {
                Log.d(TAG, "re-loading sound for " + currentPlace.getTitle());
            }

            loadSoundAsync(false);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(TAG, "audioFocus onAudioFocusChange: focus change" + focusChange);

        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Log.d(TAG, "audioFocus AUDIOFOCUS_LOSS_TRANSIENT");
            // Lost focus for a short time
            pause(false);
            pauseSfxPlayers();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Log.d(TAG, "AudioManager.AUDIOFOCUS_GAIN");
            play();
            resumeSfxPlayers();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Log.d(TAG, "AudioManager.AUDIOFOCUS_LOSS");
            // Lost focus for an unbounded amount of time
            pause(true);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            Log.d(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            // Lost focus for a short time, but it's ok to keep playing
            // at an attenuated level
        }
    }

    @Override
    public Binder onBind(Intent intent) {
        return new SimpleBinder();
    }


    /**
     * Called when media player done playing current sound.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        // The media player finished playing the current song.
        updateNotification(TourPlayState.COMPLETED);
        updatePlayerState(TourPlayState.COMPLETED);
        releaseMediaPlayer();
        giveUpAudioFocus();
        updateNotification(TourPlayState.NOT_INITIALIZED);
        updatePlayerState(TourPlayState.NOT_INITIALIZED);
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(),
                HiConstants.MAP_FRAGMENT_ID, -2L, tour.getId());
        NotificationHelper.updateNotification(getApplicationContext(), notification, HiConstants.NOTIFICATION_ID);
        if (currentPlace != null) {
            Utils.setLastVisited(getApplicationContext(), tour, currentPlace.getId());
        }
        if (currentPlace != null) {
            AnalyticsUtils.placeCompleted(currentPlace.getId());
        }
    }

    @Override
    public void onCreate() {

        AttractionApplication.getContext().hmsAppComponent.inject(this);
        super.onCreate();
        Log.d(TAG, "HMS foreground service onCreate().");

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        registerReceiver(myNoisyAudioStreamReceiver, audioBecomingNoisyIntentFilter);
        EventBus.getDefault().register(this);

        broadcastStateChanged(tourPlayState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: called");
        unregisterReceiver(myNoisyAudioStreamReceiver);
        myNoisyAudioStreamReceiver = null;
        EventBus.getDefault().unregister(this);

        audioManager = null;
        telephonyManager = null;

        currentPlace = null;
        guidePlaces = null;
        sfxPlaces = null;

    }

    /**
     * Called when there has been an error playing current sound.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        String errorLabel = "media player error, what " + what +
                " extra " + extra;
        Log.d(TAG, errorLabel);

        AnalyticsUtils.logPlaybackError(getApplicationContext(), tour, currentPlace, what, extra);

        TourPlayState state = TourPlayState.errorWithMessage(errorLabel);
        updatePlayerState(state);

        return false; // true indicates we handled the error
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalStartEvent(LocalStartEvent event) {
        Log.d(TAG, "Received event");
        if (tour == null) {
            Log.d(TAG, "Not processing event because no tour is active");
            return;
        }
        String searchable = "Intro. Fjarrkontrollen";
        List<Place> places = DatabaseHandler.getInstance().placesFor(tour.getId());
        Place place = null;
        for (Place p : places) {
            if (searchable.equals(p.getTitle())) {
                place = p;
            }
        }
        if (place != null) {
            // Skips only when the same hms place is loaded and PLAYING. A paused or ready copy is
            // reloaded from the start.
            if (currentPlace == null || !currentPlace.getHmsPlaceId().equals(place.getHmsPlaceId()) || !TourPlayState.PLAYING.equals(tourPlayState)) {
                loadSoundAsync(place.getId());
                sendPlaceFoundIntent(place.getId());
            }
        } else {
            Log.d(TAG, "place not found with title " + searchable + " ");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionChangeEvent event) {
        Log.d(TAG, "Starting location services after permission change");
        startLocationServices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoteMessageEvent event) {
        Log.d(TAG, "Received event");
        if (tour == null) {
            Log.d(TAG, "Not processing event because no tour is active");
            return;
        }
        Place place = DatabaseHandler.getInstance().getPlace(event.getActionId());
        if (place != null) {

            if (currentPlace == null || !currentPlace.getHmsPlaceId().equals(place.getHmsPlaceId()) || !TourPlayState.PLAYING.equals(tourPlayState)) {
                loadSoundAsync(place.getId());
                sendPlaceFoundIntent(place.getId());
            }
        } else {
            Log.d(TAG, "place not found with hmsPlaceId " + event.getActionId());
        }
    }

    /**
     * Called when media player is done preparing.
     */
    @Override
    public void onPrepared(MediaPlayer player) {

        // The media player is done preparing. That means we can start playing if we
        // have audio focus.
        if (mPlayer != null) {
            // if current place is synced, then we can't start playing until hi-sync is called
            if (currentPlace != null && Utils.isSyncPlace(currentPlace.getId())) {
                if (requestAudioFocus()) {
                    callHiSync(currentPlace.getId());
                } else {
                    updatePlayerState(TourPlayState.ERROR);
                    updatePlayerState(TourPlayState.NOT_INITIALIZED);
                }
            } else {
                updatePlayerState(TourPlayState.READY);
                updateNotification(TourPlayState.READY);

                if (currentPlace != null && currentPlace.isAutoPlay()) {
                    Utils.setVisitedForTour(getApplicationContext(), tour, currentPlace.getHmsPlaceId());
                } else {
                    if (!temporaryAutoPlay) {
                        return;
                    }

                }
                play();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            final String action = intent.getAction();
            if (action == null) {
                return super.onStartCommand(intent, flags, startId);
            }

            final long tourId = intent.getLongExtra("TOUR_ID", -1);
            Log.d(TAG, "on start command " + action);

            switch (action) {
                case "ACTION_START_FOREGROUND_SERVICE":
                    startForegroundService(tourId);
                    break;
                case "ACTION_STOP_FOREGROUND_SERVICE":
                    stopForegroundService();
                    break;
                case "ACTION_LOCATION_USAGE_APPROVED":
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Needs a player in PAUSED, READY or STOPPED that is not already playing, and granted focus.
     * It returns false in any other case. A place without a watchout id starts at once. A synced
     * place waits for Hi-Sync, which seeks before it starts, with the state already PLAYING.
     */
    public boolean play() {

        if (mPlayer == null
                || (!TourPlayState.PAUSED.equals(tourPlayState)
                && !TourPlayState.READY.equals(tourPlayState)
                && !TourPlayState.STOPPED.equals(tourPlayState))) {
            Log.d(TAG, "Player not ready");
            return false;
        }

        if (!mPlayer.isPlaying() && requestAudioFocus()) {
            updateNotification(TourPlayState.PLAYING);
            updatePlayerState(TourPlayState.PLAYING);
            temporaryAutoPlay = false;

            if (Utils.watchoutIdFor(currentPlace) == -1) {
                mPlayer.start();
            } else {
                callHiSync(currentPlace.getId());
            }


            if (currentPlace != null) {
                currentPlace.getFadeSfxVolume();
            }

            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAudioChangeEvent(UserAudioChangeEvent event) {
        Log.d(TAG, "UserAudioChangeEvent " + event.getUserRequestAudioEvent());

        switch (event.getUserRequestAudioEvent()) {
            case LOAD:
                final long placeId = event.getPlaceId();
                //If previously NOT_INITIALIZED, load the audio for only first time.
                if (currentPlace == null) {
                    // if placeId == 0, load the tour sound. Else, load place sound.
                    if (placeId == 0) {
                        loadSoundAsync(true);
                    } else {
                        loadSoundAsync(placeId);
                    }
                } else {
                    loadSoundAsync(currentPlace.getId());
                }
                temporaryAutoPlay = true;
            case PLAY:
                play();
                break;
            // STOP is handled like PAUSE: the player is paused and focus is given up, and the
            // loaded sound is kept.
            case PAUSE:
            case STOP:
                pause(true);
                break;
            case SEEK:
                if (mPlayer != null) {
                    mPlayer.seekTo(event.getNewSeekerPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only from PLAYING or PAUSED. It stops the player, broadcasts STOPPED, gives up focus,
     * releases the player and resets to NOT_INITIALIZED, so a stopped sound must be loaded again.
     */
    public void stopSound() {
        Log.d(TAG, "stop");
        if (TourPlayState.PLAYING.equals(tourPlayState) ||
                TourPlayState.PAUSED.equals(tourPlayState)) {
            if (mPlayer != null) {
                mPlayer.stop();
                updatePlayerState(TourPlayState.STOPPED);
                updateNotification(TourPlayState.STOPPED);
                giveUpAudioFocus();
                releaseMediaPlayer();
                updateNotification(TourPlayState.NOT_INITIALIZED);
                updatePlayerState(TourPlayState.NOT_INITIALIZED);
            }
        }
    }


    /**
     * Android sends this broadcast when audio output is about to switch to the speaker, for
     * example when headphones are unplugged. Playback then pauses and gives up focus.
     */
    public class BecomingNoisyReceiver extends BroadcastReceiver {
        private BecomingNoisyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                Log.d(TAG, "Becoming noisy. Calling pause");
                pause(true);
            }
        }
    }

    /**
     * Registered in startForegroundService and removed in stopForegroundService. onLocationChanged
     * also reads the call state directly to skip place starts during a call.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        private MyPhoneStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d(TAG, "onCallStateChanged: CALL_STATE_OFFHOOK or CALL_STATE_RINGING");
                    // Ringing or an active call ducks the sfx players to the lowest step (duck volume 0
                    // means no ducking); going idle ends the ducking, so the next fix sets the
                    // distance volume again, and resumes the guide sound through play().
                    duckSFXPlayers(1);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d(TAG, "onCallStateChanged: CALL_STATE_IDLE");
                    duckSFXPlayers(0);
                    play();
                    break;
                default:
                    Log.d(TAG, "onCallStateChanged: Default");
            }
        }
    }

    public class SimpleBinder extends Binder {
        /**
         * Bound clients use this reference to call public methods such as play, stopSound and
         * getCurrentPlayerState.
         */
        public HmsForegroundService getService() {
            return HmsForegroundService.this;
        }
    }

    // Location request
    public LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Log.d(TAG, "is location available " + locationAvailability.isLocationAvailable());
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            // getLocations is ordered oldest first, so the newest fix of a batch is the last one
            // and is the one processed; an empty batch is ignored.
            if (locationList.size() > 0) {
                Location location = locationList.get(locationList.size() - 1);
                onLocationChanged(location);
            }
        }
    };


}
