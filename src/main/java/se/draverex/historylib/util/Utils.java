/*
 * Static helpers for a tour app, covering four areas. Much per-tour and per-device state is kept
 * in named SharedPreferences files; some are keyed by the numeric tour id and others by the HMS
 * tour id, so each clear or remove helper must use the same file and key as its setter. Tour and
 * place attributes are read through the DatabaseHandler singleton, and some are parsed as
 * integers, colors or JSON. Rules decide which places are shown or may play: either-place links,
 * open-after lists, the visited set, presentation order and GPS range. It also builds file paths
 * under a tour's directory and wraps Android wifi, permission, notification and service calls.
 */
package se.draverex.historylib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.billing.Voucher;
import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.custommaps.Level;
import se.draverex.historylib.custommaps.OverlayImage;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.AudioPlayerModeEnum;
import se.draverex.historylib.enums.PlaceOpenStatus;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.media.PlayObject;
import se.draverex.historylib.services.HmsForegroundService;

import androidx.core.app.ActivityCompat;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.GoogleMap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.maps.android.PolyUtil;

/**
 * Holds only static members. Apart from toggleTestMode's toast, the helpers have no fields or
 * caches beyond SharedPreferences and the database, so each call re-reads stored state.
 */
public class Utils {

    public static final String TAG = Utils.class.getSimpleName();

    /**
     * Names of SharedPreferences files used by several methods; the other helpers write the file
     * name inline, so a rename must be made at every use.
     */
    private static final String DOWNLOADED_PREFS = "DOWNLOADED_PREFS";
    private static final String DEVICE_PREFS = "DevicePrefs";
    private static final String DEVICE_ID = "DeviceID";
    private static final String TEST_PREFS = "TestMode";
    private static final String WIFI_PREFS = "WifiAccess";

    /**
     * Built with double-brace initialisation, which creates an anonymous HashSet subclass filled
     * by an instance initialiser; it holds exactly three play states.
     */
    private static final Set<TourPlayState> tourPlayStatesAvailable = new HashSet<TourPlayState>() {{
        add(TourPlayState.NOT_INITIALIZED);
        add(TourPlayState.COMPLETED);
        add(TourPlayState.PAUSED);
    }};

    /**
     * Blocking is decided only by the open-after list: an empty list never blocks, and a non-empty
     * list blocks unless at least one listed id resolves to a stored place whose HMS id is in
     * visitedTargets. Ids that resolve to no place count as unmet.
     */
    public static boolean IsPlayAfterBlocking(Place place, Set<String> visitedTargets) {
        if (place.getOpenAfterList().isEmpty()) {
            return false;
        } else {
            for (String hmsPlaceIdAfter : place.getOpenAfterList()) {
                Place playAfterPlace = DatabaseHandler.getInstance().getPlace(hmsPlaceIdAfter);
                // The check uses the HMS id of the resolved place, not the raw list entry.
                if (playAfterPlace != null && visitedTargets.contains(playAfterPlace.getHmsPlaceId())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Maps a stored mode string to the enum, falling back to FULL_PLAYER for null or empty input.
     */
    public static AudioPlayerModeEnum PlayerModeEnumFor(String playerModeValue) {
        if (playerModeValue == null || playerModeValue.isEmpty()) return AudioPlayerModeEnum.FULL_PLAYER;

        // valueOf throws IllegalArgumentException for any text that is not an exact constant name.
        return AudioPlayerModeEnum.valueOf(playerModeValue);
    }

    /**
     * Only adds points to the caller's builder; LatLngBounds.Builder.build throws
     * IllegalStateException if no point was ever included, so an empty list leaves the caller
     * needing a guard.
     */
    public static void addPlacesToLatLngBoundsBuilder(LatLngBounds.Builder boundsBuilder, List<Place> placesList) {
        for (Place place : placesList) {
            LatLng placeLatLng = new LatLng(place.getLatitude(), place.getLongitude());
            boundsBuilder.include(placeLatLng);
        }
    }

    /**
     * Joins the SSID stored in the tour's settings attribute. It turns wifi on if needed, returns
     * early when already on that network, and otherwise registers a WPA-PSK or open configuration
     * and forces a reconnect to it.
     */
    public static void addWifiNetwork(final Context ctx, @NonNull final Tour tour) {
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return;

        String wifiSSID = watchOutWifiSSID(tour);

        // A scan is started right after enabling so that the network can be found before the
        // connection attempt below.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            wifiManager.startScan();
        }

        // getSSID usually returns the name wrapped in double quotes, so the quotes are stripped
        // before comparing it with the stored plain SSID.
        String connectedToSSID = wifiManager.getConnectionInfo().getSSID();

        // A null SSID also ends the method, so no network is added when the current connection
        // cannot be read.
        if (connectedToSSID == null || connectedToSSID.replace("\"", "").equals(wifiSSID)) {
            return;
        }

        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects SSID and pre-shared key as quoted strings; unquoted text would
        // be read as a hex value.
        conf.SSID = "\"" + wifiSSID + "\"";
        conf.status = WifiConfiguration.Status.ENABLED;

        String passkey = watchoutPasskey(tour);

        // An empty passkey, which watchoutPasskey also returns when the settings are missing or
        // unparseable, selects an open network configuration instead of WPA-PSK.
        if (!passkey.equals("")) {
            conf.preSharedKey = "\"" + passkey + "\"";
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            // KeyMgmt.NONE with cleared auth algorithms describes a network without encryption.
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            conf.allowedAuthAlgorithms.clear();
        }

        // addNetwork returns -1 on failure; any other value is the network id passed to
        // enableNetwork below.
        int wifiId = wifiManager.addNetwork(conf);
        Log.d(TAG, "wifiid " + wifiId);

        // Disconnect, enableNetwork with disableOthers set to true, then reconnect, so the device
        // leaves its current network for the tour network.
        if (wifiId != -1) {
            wifiManager.disconnect();
            wifiManager.enableNetwork(wifiId, true);
            wifiManager.reconnect();

            Log.d(TAG, "connecting to Wifi " + wifiSSID);
        } else {
            Log.d(TAG, "failed to connect to Wifi " + wifiSSID);
        }
    }

    /**
     * Reads the major attribute as a decimal integer. A missing attribute or text such as "12a"
     * both yield -1, so callers cannot tell those cases apart.
     */
    public static int bleMajor(Tour tour) {
        String major = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_MAJOR_ID);
        int majorInt = -1;
        if (major == null) {
            return majorInt;
        }
        try {
            majorInt = Integer.parseInt(major);
        } catch (NumberFormatException e) {
            majorInt = -1;
        }
        return majorInt;
    }

    public static String bleUuid(Tour tour) {
        String uuid = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_UUID);
        return uuid;
    }

    /**
     * Applies the checks in a fixed order, and the first failure decides the status: open-after
     * rules first, then the either-place link, then GPS range. Range matters only when some place
     * of the tour uses a radius or polygon.
     */
    public static PlaceOpenStatus canPlaceBeOpened(@NonNull Tour tour, @NonNull Place place,
                                                   @Nullable Location deviceLocation, @NonNull Context context) {

        // The visited set is loaded from preferences on every call, so a place marked through
        // setVitedForTour is seen at once.
        if (IsPlayAfterBlocking(place, getVisitedForTour(context, tour))) {
            Log.d(TAG, "Play after is blocking " + place.getTitle());
            return PlaceOpenStatus.OTHER_PLACE_MUST_BE_VISITED_FIRST;
        }

        if (isEitherPlaceBlocking(tour, place)) {
            Log.d(TAG, "Can't open place " + place.getTitle() + " because either is blocking");
            return PlaceOpenStatus.EITHER_PLACE_IS_BLOCKING;
        }

        // With a null device location, isPlaceInRange returns false, but the inner check then
        // skips PLACE_NOT_IN_RANGE. Without a location fix the method therefore returns YES.
        // Example: a tour with a 20 m radius place and deviceLocation null passes this check.
        if (shouldGPSbeEnabledFor(tour) && !isPlaceInRange(place, deviceLocation)) {
            if (deviceLocation != null) {
                return PlaceOpenStatus.PLACE_NOT_IN_RANGE;
            }
        }
        return PlaceOpenStatus.YES;
    }

    /**
     * Removes every stored answer of the tour; the file is named after the HMS tour id plus
     * "-Quiz", the same file saveQuizAnswer and getQuizAnswer use.
     */
    public static void clearAllQuizAnswer(Context context, Tour tour) {
        SharedPreferences prefs = context.getSharedPreferences(tour.getHmsTourId() + "-Quiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Clears the per-tour file that setRewarded writes; the file name uses the numeric tour id.
     */
    public static void clearAllRewardedForCurrentTour(Context context, Tour tour) {
        final SharedPreferences preferences = context.getSharedPreferences("RewardedPlaces:" + tour.getId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Clears the per-tour file written by saveLastCameraPosition, after which lastCameraPosition
     * returns null because zoom reads back as 0.
     */
    public static void clearCameraPosition(Context context, Tour tour) {
        SharedPreferences pref = context.getSharedPreferences("LastCameraPosition:" + tour.getId(),  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Writes false rather than removing the key; isTourCompleted defaults to false, so either form
     * reads the same.
     */
    public static void clearCompleted(Context context, Tour tour) {
        SharedPreferences prefs = context.getSharedPreferences("CompletedTours", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(String.valueOf(tour.getId()), false);
        editor.apply();
    }

    /**
     * Removes the key, so floorForTour falls back to -1 afterwards.
     */
    public static void clearFloorForTour(@NonNull Context context, @NonNull Tour tour) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FloorForTour", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(String.valueOf(tour.getId()));
        editor.apply();
    }

    /**
     * Uses MODE_MULTI_PROCESS like setLastVisited and getLastVisited, so all three open the same
     * file the same way.
     */
    public static void clearLastVisited(Context context, Tour tour) {
        SharedPreferences preferences = context.getSharedPreferences("LastVisitedPlace:" + tour.getId(), Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * MapMode entries are keyed by the HMS tour id; after removal savedMapMode returns -1.
     */
    public static void clearMapMode(Context context, Tour tour) {
        final SharedPreferences preferences = context.getSharedPreferences("MapMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(tour.getHmsTourId());
        editor.apply();
    }

    /**
     * After removal hasOutroBeenShown returns false again for this tour.
     */
    public static void clearOutroBeenShown(Context context, Tour tour) {
        final SharedPreferences preferences = context.getSharedPreferences("OutroShown", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(tour.getHmsTourId());
        editor.apply();
    }

    /**
     * Removing the key restores the default of true in shouldAskToConnectToWifi, so the user may
     * be asked again.
     */
    public static void clearShouldAskToConnectToWifi(Context context, Tour tour) {
        Log.d(TAG, "clearShouldAskToConnectToWifi");

        SharedPreferences preferences = context.getSharedPreferences(WIFI_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(tour.getHmsTourId());
        editor.apply();
    }

    /**
     * Drops the whole visited set of the tour, which lifts every either-place block and restores
     * every open-after block for it.
     */
    public static void clearVisitedForTour(@NonNull Context context, @NonNull Tour tour) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VisitedPlacesHmsId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(tour.getHmsTourId());
        editor.apply();
    }

    /**
     * Marks the tour as completed under its numeric id in the shared CompletedTours file.
     */
    public static void completeTour(Context context, Tour tour) {
        SharedPreferences prefs = context.getSharedPreferences("CompletedTours", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(String.valueOf(tour.getId()), true);
        editor.apply();
    }

    /**
     * Formats milliseconds as minutes and remaining seconds. Example: 125000 ms gives 2 minutes
     * and 125 - 120 = 5 seconds, so "02:05". Minutes are not capped at 59, and values of 100
     * minutes or more print with three digits.
     */
    public static String composeTime(int time) {
        return String.format(Locale.ENGLISH, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes((long) time),
                TimeUnit.MILLISECONDS.toSeconds((long) time) -
                        TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes((long) time)
                        )
        );
    }

    public static String contentSizeFor(Tour tour) {
        String contentSize = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_CONTENT_SIZE);
        return contentSize;
    }

    /**
     * Draws the place's trigger area on the map: its radius in meters, a fill color from
     * resources, a white 2 px outline, and z-index 2 so it sits above lower layers. The circle is
     * added immediately and returned so the caller can remove or change it.
     */
    public static Circle createCircleFor(GoogleMap mapProjectionHolder, final Place place) {
        final CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(createLatLngFor(place));
        circleOptions.fillColor(ContextCompat.getColor(AttractionApplication.getContext(), R.color.map_item_radius_color));
        circleOptions.strokeColor(Color.WHITE);
        // A place with radius 0 gets a circle with no visible area.
        circleOptions.radius(place.getRadius());
        circleOptions.strokeWidth(2.0f);
        circleOptions.zIndex(2.0f);
        return mapProjectionHolder.addCircle(circleOptions);
    }

    private static LatLng createLatLngFor(Place place) {
        return new LatLng(place.getLatitude(), place.getLongitude());
    }

    /**
     * Builds the playback descriptor for a place, copying its sound, title and auto-play flag and
     * the tour's sync base URL.
     */
    public static PlayObject createPlayObject(Place place, Tour tour) {
        PlayObject playObject = new PlayObject();
        playObject.setPlaceId(place.getId());
        playObject.setTourId(tour.getId());
        playObject.setSoundPath(place.getSound());
        playObject.setTitle(place.getTitle());
        // The same parsed wa_id goes to both the sync id and the watchout id, so both are -1 when
        // the place has no usable setting.
        playObject.setSyncId(watchoutIdFor(place));
        playObject.setSyncBaseURL(watchoutBaseURL(tour));
        playObject.setAutoPlay(place.isAutoPlay());

        playObject.setmWatchoutId(watchoutIdFor(place));
        playObject.setmWatchoutLatency(watchoutLatencyFor(place));

        return playObject;
    }

    /**
     * Builds a descriptor for tour-level audio. It returns null when the tour has no sound id, and
     * uses -1 for both place id and sync id to mark that no place or sync is involved.
     */
    @Nullable
    public static PlayObject createPlayObject(Tour tour) {
        if (tour.getSoundId() == null || tour.getSoundId().isEmpty()) return null;

        PlayObject playObject = new PlayObject();
        playObject.setPlaceId(-1);
        playObject.setTourId(tour.getId());
        playObject.setSoundPath(tour.getSoundId());
        playObject.setTitle(tour.getTitle());
        playObject.setSyncId(-1);
        playObject.setSyncBaseURL(null);
        return playObject;
    }

    /**
     * Sorts the caller's list in place by order number, then numbers it 1, 2, 3 and so on,
     * skipping info places and places with order number 0. Skipped places keep whatever
     * presentation number they had. Example: orders 0, 1, 2 (info), 3 give presentation numbers 1
     * and 2 to the places with orders 1 and 3.
     */
    public static void createPresentationNumbers(List<Place> places) {
        // Sorting first makes the numbering follow order numbers rather than the input order, and
        // it also reorders the list the caller passed in.
        Collections.sort(places, byOrderNumber);

        int counter = 0;
        for (Place place : places){
            if (!place.isInfoPlace() && !(place.getOrderNumber() == 0)) {
                counter++;
                place.setPresentationNumber(counter);
            }
        }
    }

    /**
     * Returns -1 when no tour was saved through saveCurrentTourId.
     */
    public static long currentTourId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("CurrentTourV2", Context.MODE_PRIVATE);

        return pref.getLong("id", -1);
    }

    /**
     * The stored value is parsed as a plain decimal integer, not as "#RRGGBB"; missing or
     * non-numeric text yields -1.
     */
    public static int customPlayingColorFor(Tour tour) {
        String color = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_PLAYING);
        int colorInt = -1;
        if (color == null) {
            return colorInt;
        }
        try {
            colorInt =Integer.parseInt(color);
        } catch (NumberFormatException e) {
            colorInt = -1;
        }
        return colorInt;
    }

    /**
     * Returns a fixed color parsed from an eight-digit hex string, so the alpha channel is part of
     * the value; the three default color helpers differ only in that string.
     */
    public static int defaultNormalColor() {
        return Color.parseColor("#CCF68B1F");
    }

    public static int defaultPlayingColor() {
        return Color.parseColor("#CCF7FF00");
    }

    public static int defaultSilentColor() {
        return Color.parseColor("#CC48D3FF");
    }

    /**
     * Deletes the tour's folder under the HMS data directory, named by the HMS tour id. Any
     * exception is logged and swallowed, so the caller gets no failure signal.
     */
    public static void deleteTourListImage(Tour tour) {
        File tripsDir = new File(AttractionApplication.getHmsDataDir() + File.separator + tour.getHmsTourId() + File.separatorChar);
        try {
            FileHandler.Builder.build().deleteRecursive(tripsDir);
            Log.d(TAG, "deleted tour list image");
        } catch (Exception e) {
            Log.w(TAG, "Failed to deleteTourListImage directory", e);
        }
    }

    /**
     * Collects the distinct language codes of the tours and turns each into a display name in the
     * device locale. Override entries are matched against that display name, not the code. Each
     * Language is flagged enabled when its code is in the stored language set.
     */
    public static Set<Language> distinctLanguagesFor(List<Tour> tours) {
        Set<Language> languages = new HashSet<>();
        Set<String> enabled = Utils.getLanguagesCodes();

        // Deduplicates the codes first, so ten tours in one language yield one Language entry.
        HashSet<String> set = new HashSet<>();
        for (Tour tour : tours) {
            set.add(tour.getLanguage());
        }

        for (String languageCode : set) {
            Locale locale = new Locale(languageCode);
            String language = locale.getDisplayLanguage();

            // The loop does not break, so if several keys match ignoring case, the last one
            // iterated wins.
            for (Map.Entry<String, String> entry : HiConstants.mLanguageOverride.entrySet()) {
                if (language.equalsIgnoreCase(entry.getKey())) {
                    language = entry.getValue();
                }
            }

            languages.add(new Language(languageCode, language, enabled.contains(languageCode)));
        }

        return languages;
    }

    /**
     * Returns -1 when no floor was stored for the tour's numeric id.
     */
    public static int floorForTour(@NonNull Context context, @NonNull Tour tour) {
        SharedPreferences pref = context.getSharedPreferences("FloorForTour", Context.MODE_PRIVATE);

        return pref.getInt(String.valueOf(tour.getId()), -1);
    }

    /**
     * Wraps the place coordinates in a Location so Location.distanceTo can be used. The fixed
     * accuracy of 3 m does not affect distanceTo.
     */
    public static Location forPlace(@NonNull Place place) {
        Location placeLocation = new Location("internal");
        placeLocation.setLatitude(place.getLatitude());
        placeLocation.setLongitude(place.getLongitude());
        placeLocation.setAccuracy(3f);
        return placeLocation;
    }

    /**
     * Returns every quiz answer of the tour keyed by HMS place id. The cast is unchecked, so it
     * holds only while this file is written solely through saveQuizAnswer with int values.
     */
    public static Map<String, Integer> getAllQuizAnswers(Context context, Tour tour) {
        SharedPreferences prefs = context.getSharedPreferences(tour.getHmsTourId() + "-Quiz", Context.MODE_PRIVATE);
        return (Map<String, Integer>) prefs.getAll();
    }

    /**
     * Returns an empty string rather than a path when the background attribute is null or empty.
     */
    public static String getBackgroundImagePath(Tour tour) {
        String backgroundImageId = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_BACKGROUND);

        if (backgroundImageId == null || backgroundImageId.isEmpty()) return "";

        return getImageFileFor(tour, backgroundImageId).getAbsolutePath();
    }

    /**
     * Accepts a color with or without a leading "#" and returns -1 for null or unparseable text.
     * Example: "FF0000" becomes "#FF0000" before Color.parseColor, which accepts six- or
     * eight-digit hex.
     */
    public static int getColorFor(@Nullable String colorString) {
        if (colorString == null) {
            return -1;
        }
        String normalColor = colorString;
        if (!normalColor.startsWith("#")) {
            normalColor = "#" + normalColor;
        }
        int normalColorInt = -1;
        try {
            normalColorInt =Color.parseColor(normalColor);
        } catch (Exception e) {
            Log.v("Tour", "Could not parse normal color " + normalColor);
        }
        return normalColorInt;
    }

    /**
     * Combines the saved id with a database lookup. It returns null when no id was saved, and
     * otherwise whatever the database returns for that id.
     */
    @Nullable
    public static Tour getCurrentTour(Context context) {
        long tourId = currentTourId(context);

        if (tourId == -1) {
            Log.w(TAG, "can't find saved tour");
            return null;
        }

        return DatabaseHandler.getInstance().getTour(tourId);
    }

    public static int getCustomPlaceColor(Place place) {
        String colorString = DatabaseHandler.getInstance().getPlaceAttribute(place, HiConstants.PLACE_ATTRIBUTE_TYPE_COLOR);
        return getColorFor(colorString);
    }

    public static int getCustomTourMapIconColor(Tour tour) {
        String colorString = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_NORMAL);
        return getColorFor(colorString);
    }

    /**
     * Builds a path inside the tour directory with no extension added. An empty id returns new
     * File(""), which does not exist, so exists() checks on it fail.
     */
    public static File getFileFor(Tour tour, String soundID) {
        if (soundID != null && soundID.isEmpty()) return new File("");

        return new File(FileHandler.Builder.build().getTourDir(tour.getId()) + File.separator + soundID);
    }

    /**
     * Image files live in the "image" subfolder of the tour directory. A null or empty id yields
     * new File(""), so the map icon helpers below return a non-existent file rather than null.
     */
    private static File getImageFileFor(Tour tour, String iconId) {
        if (iconId != null && !iconId.isEmpty()) {
            return new File(FileHandler.Builder.build().getTourDir(tour.getId()) + File.separator + "image" + File.separator + iconId);
        } else {
            return new File("");
        }
    }

    /**
     * Points at tracks/<trackPath>.kml inside the tour directory; the file is not checked for
     * existence.
     */
    public static File getKmlFile(@NonNull Tour tour) {
        return new File(FileHandler.Builder.build().getTourDir(tour.getId()) +
                File.separator + "tracks" + File.separator + tour.getTrackPath() + ".kml");
    }

    /**
     * Unlike distinctLanguagesFor, override keys are compared with the ISO code itself and an
     * override match returns at once; only without a match does it fall back to the device-locale
     * display name.
     */
    public static String getLanguageName(String languageISOCode) {
        String language;

        for (Map.Entry<String, String> entry : HiConstants.mLanguageOverride.entrySet()) {
            if (languageISOCode.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }

        Locale locale = new Locale(languageISOCode);
        language = locale.getDisplayLanguage();

        return language;
    }

    /**
     * Builds a Language for each code stored by setLanguages, naming it in the device locale with
     * overrides applied.
     */
    public static List<Language> getLanguages() {
        SharedPreferences settings = AttractionApplication.getContext().getSharedPreferences("Languages", Context.MODE_PRIVATE);

        Set<String> languages = settings.getStringSet("key", new HashSet<>());
        List<Language> languagesList = new ArrayList<>();

        for (String languageCode : languages) {
            Locale locale = new Locale(languageCode);
            String language = locale.getDisplayLanguage();

            for (Map.Entry<String, String> entry : HiConstants.mLanguageOverride.entrySet()) {
                if (language.equalsIgnoreCase(entry.getKey())) {
                    language = entry.getValue();
                }
            }

            // The enabled flag is always true here, because every code comes from the same stored
            // set it is checked against.
            languagesList.add(new Language(languageCode, language, languages.contains(languageCode)));
        }

        return languagesList;
    }

    /**
     * Returns the stored set, or an empty set if none was saved.
     */
    public static Set<String> getLanguagesCodes() {
        SharedPreferences settings = AttractionApplication.getContext().getSharedPreferences("Languages", Context.MODE_PRIVATE);
        Set<String> languages = settings.getStringSet("key", new HashSet<>());
        return languages;
    }

    /**
     * Returns the database id saved by setLastVisited, or -1 when nothing is stored.
     */
    public static long getLastVisited(Context context, Tour tour) {
        SharedPreferences prefs = context.getSharedPreferences("LastVisitedPlace:" + tour.getId(), Context.MODE_MULTI_PROCESS);
        return prefs.getLong("LastVisitedPlace2", -1);
    }

    /**
     * Parses the tour's multi-overlay JSON, an object whose "levels" array holds bounds,
     * orientation, level number, display name and image name, into Level objects. These are sorted
     * by Level's own ordering.
     */
    public static List<Level> getLevels(Tour tour) {
        Log.i(TAG, "Tourid: " + tour.getId());
        // Image names from the JSON are appended to this directory path to form each overlay's
        // file path.
        String dirPath = FileHandler.Builder.build().getTourDir(tour.getId()) + "/image/";

        List<Level> levels = new ArrayList<>();
        String json = multiOverlayFor(tour);

        if (json != null && !json.isEmpty()){
            try {
                JSONObject obj = new JSONObject(json);

                JSONArray levelsJSONArray = obj.getJSONArray("levels");
                for (int i = 0; i < levelsJSONArray.length(); i++) {
                    JSONObject levelJSONobj = levelsJSONArray.getJSONObject(i);

                    double neLat = levelJSONobj.getDouble("neLat");
                    double neLng = levelJSONobj.getDouble("neLng");
                    double swLat = levelJSONobj.getDouble("swLat");
                    double swLng = levelJSONobj.getDouble("swLng");
                    // The same orientation value is passed both to the overlay and to the Level.
                    float bearing = (float) levelJSONobj.getDouble("orientation");
                    int identifier = levelJSONobj.getInt("level");
                    String name = levelJSONobj.getString("displayName");
                    String path = dirPath + levelJSONobj.getString("image");

                    // LatLngBounds takes the south-west corner first; it throws
                    // IllegalArgumentException when the south latitude lies above the north one,
                    // and that exception is not caught here.
                    LatLngBounds latLngBounds = new LatLngBounds(new LatLng(swLat, swLng), new LatLng(neLat, neLng));
                    OverlayImage overlay = new OverlayImage(path, latLngBounds, bearing);

                    Level level = new Level(identifier, name, overlay, bearing);
                    levels.add(level);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sorting happens even when the JSON was absent, so callers always receive a list,
        // possibly empty.
        Collections.sort(levels);
        return levels;
    }

    /**
     * The id is the package name with "tourUpdates" appended directly, with no separator.
     */
    public static String getNotificationChannelId() {
        return AttractionApplication.getContext().getPackageName() + "tourUpdates";
    }

    public static String getPathFor(Tour tour, String fileName) {
        return new File(FileHandler.Builder.build().getTourDir(tour.getId()) + File.separator + fileName).getAbsolutePath();
    }

    /**
     * Returns -1 when the place has no saved answer.
     */
    public static int getQuizAnswer(Context context, Tour tour, Place place) {
        SharedPreferences prefs = context.getSharedPreferences(tour.getHmsTourId() + "-Quiz", Context.MODE_PRIVATE);
        return prefs.getInt(place.getHmsPlaceId(), -1);
    }

    /**
     * Returns an empty string when no level was saved.
     */
    public static String getQuizLevel( Context context, Tour tour) {
        SharedPreferences prefs = context.getSharedPreferences(tour.getHmsTourId() + "-QuizLevel", Context.MODE_PRIVATE);
        return prefs.getString("level","");
    }

    /**
     * Returns a remove-label resource only for tours that are on the device; 0 means there is no
     * label to show.
     */
    public static int getRemoveTextForState(TourStatus tourStatus) {
        switch (tourStatus) {
            case DOWNLOADED:
            case UPDATE_AVAILABLE:
                return R.string.tour_remove;
            default:
                return 0;
        }
    }

    public static String getSKU(@NonNull Tour tour) {
        return DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_SKU);
    }

    /**
     * Sound files are the sound id plus ".m4a" in the tour directory; an empty id gives new
     * File(""), which never exists.
     */
    public static File getSoundFileFor(Tour tour, String soundID) {
        if (soundID != null && soundID.isEmpty()) return new File("");
        File pathFile = new File(FileHandler.Builder.build().getTourDir(tour.getId()) + File.separator + soundID + ".m4a");
        return pathFile;
    }

    /**
     * Maps each download or purchase state to its label; any other state gets the unknown label.
     */
    public static int getTextResourceForState(TourStatus tourStatus) {
        switch (tourStatus) {
            case AVAILABLE_FOR_PURCHASE:
                return R.string.state_available_for_subscription;
            case NOT_DOWNLOADED:
                return R.string.state_available_for_download;
            case DOWNLOADED:
                return R.string.state_downloaded;
            case UPDATE_AVAILABLE:
                return R.string.state_needs_update;
            case DOWNLOAD_FAILED:
                return R.string.state_try_again;
            case DOWNLOAD_IN_PROGRESS:
                return R.string.state_abort_download;
            default:
                return R.string.state_unknow;
        }
    }

    /**
     * Creates a random UUID on first call and persists it, so later calls return the same id until
     * app data is cleared.
     */
    public static String getUniqueID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        String uniqueID = preferences.getString(DEVICE_ID, "");

        if (uniqueID.isEmpty()) {
            uniqueID = UUID.randomUUID().toString();
            Log.d(TAG, "creating hi device id");

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(DEVICE_ID, uniqueID);
            editor.apply();
        }
        Log.d(TAG, "returning device id " + uniqueID);

        return uniqueID;
    }

    /**
     * Returns the visited HMS place ids of the tour, or an empty set. The returned set must not be
     * modified, as setVisitedForTour shows.
     */
    public static Set<String> getVisitedForTour(Context context, Tour tour) {
        SharedPreferences preferences = context.getSharedPreferences("VisitedPlacesHmsId", Context.MODE_PRIVATE);
        return preferences.getStringSet(tour.getHmsTourId(), new HashSet<>());
    }

    /**
     * Opens a directions URL with the coordinates as destination; startActivity is called without
     * a catch, so a missing handler ends in ActivityNotFoundException.
     */
    public static void handleDirections(Activity activity, double lat, double lng) {
        String gmUri = "http://maps.google.se/maps?f=d&daddr=" + lat + "," + lng;
        Uri gmmIntentUri = Uri.parse(gmUri);
        Intent displayRoute = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        activity.startActivity(displayRoute);
    }

    public static boolean hasAppPermission(final Context context, final String permission) {
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * True only when the place's .m4a file exists on disk for this tour.
     */
    public static boolean hasAudio(Tour tour, Place place) {
        return getSoundFileFor(tour, place.getSound()).exists();
    }

    /**
     * Defaults to false until storeHasOutroBeenShown writes true.
     */
    public static boolean hasOutroBeenShown(Context context, Tour tour) {
        SharedPreferences preferences = context.getSharedPreferences("OutroShown", Context.MODE_PRIVATE);
        return preferences.getBoolean(tour.getHmsTourId(), false);
    }

    /**
     * Parsed as a decimal integer like the other integer color attributes; missing or bad text
     * gives -1.
     */
    public static int indoorMapBackgroundFor(Tour tour) {
        String color = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_INDOOR_MAP_BACKGROUND_COLOR);
        int colorInt = -1;
        if (color == null) {
            return colorInt;
        }
        try {
            colorInt =Integer.parseInt(color);
        } catch (NumberFormatException e) {
            colorInt = -1;
        }
        return colorInt;
    }

    /**
     * Creates a low-importance channel with lights, vibration and public lock-screen visibility.
     * It returns early below Android O, where channels do not exist, and on a null context.
     */
    public static void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (context == null) {
            return;
        }

        CharSequence name = context.getString(R.string.app_name);
        String description = context.getString(R.string.app_name);
        int importance = android.app.NotificationManager.IMPORTANCE_LOW;
        // The channel id is the app name string, and the same string is reused as the description.
        NotificationChannel mChannel = new NotificationChannel(name.toString(), description, importance);
        // Configure the notification channel.
        mChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        mChannel.setLightColor(Color.WHITE);
        mChannel.enableVibration(true);
        mChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
        mChannel.setVibrationPattern(new long[]{80});


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Opens the store page of the barcode scanner package; when no store app can handle the market
     * URI, a toast is shown instead.
     */
    public static void installScanner(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.zxing.client.android")));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, R.string.market_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches the current connection against the tour SSID after stripping quotes. Wifi being off,
     * or no wifi manager, counts as not connected.
     */
    public static boolean isConnectedToTourWifi(Tour tour, final Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return false;

        if (!wifiManager.isWifiEnabled()) return false;

        String connectedToSSID = wifiManager.getConnectionInfo().getSSID();
        String wifiSSID = watchOutWifiSSID(tour);
        return connectedToSSID != null && connectedToSSID.replace("\"", "").equals(wifiSSID);
    }

    /**
     * Places may name an "either" partner. Once the partner's HMS id is in the tour's visited set,
     * this place is blocked. No partner, or a partner id that resolves to no place, never blocks.
     */
    public static boolean isEitherPlaceBlocking(Tour tour, Place place) {
        if (place.getEitherHmsPlaceId() == null || place.getEitherHmsPlaceId().isEmpty()) {
            return false;
        }

        String eitherHmsPlaceId = place.getEitherHmsPlaceId();
        Place eitherPlace = DatabaseHandler.getInstance().getPlace(eitherHmsPlaceId);
        if (eitherPlace == null) {
            Log.d(TAG, place.getTitle() + " is pointing at a non existing place with hmsPlaceId " + eitherHmsPlaceId);
            return false;
        }
        // The application context is used here rather than a caller-supplied one, so this works
        // from code that has no context at hand.
        if (Utils.isVisited(AttractionApplication.getContext(), tour, eitherHmsPlaceId)) {
            Log.v(TAG, "placesToShow: " + eitherPlace.getTitle() + " is visited, not showing " + place.getTitle());
            return true;
        } else {
            Log.v(TAG, "placesToShow: " + eitherPlace.getTitle() + " is not visited, showing " + place.getTitle());
            return false;
        }
    }

    /**
     * Checks only the GPS provider; network-based location being on does not count.
     */
    public static boolean isGPSEnabled (Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * A missing or empty numpad id and "0" all mean a place has no numpad entry.
     */
    public static boolean isNumpadAvailableForTour(Tour tour) {
        List<Place> places = DatabaseHandler.getInstance().placesFor(tour.getId());
        for (Place place : places) {
            String numpadId = place.getNumpadId();

            if (numpadId != null && !numpadId.isEmpty() && !numpadId.equals("0")) return true;
        }

        return false;
    }

    /**
     * Reports true while a connection is still being set up, not only once it is up.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * A place is in order when its presentation number is one more than that of the last visited
     * place, or when it is number 1. Example: last visited has 3, so place 4 is in order and place
     * 5 is not.
     */
    public static boolean isPlaceInOrder(AttractionApplication application, Tour tour, Place targetPlace) {
        long lastVisitedPlaceId = getLastVisited(application, tour);
        Log.d(TAG, "lastVisitedPlaceId" + lastVisitedPlaceId);
        Place lastVisitedPlace = DatabaseHandler.getInstance().getPlace(lastVisitedPlaceId);
        // With no saved last visit (-1) the lookup finds no place, and only presentation number 1
        // passes.
        if (lastVisitedPlace != null &&
                lastVisitedPlace.getPresentationNumber() + 1 == targetPlace.getPresentationNumber()) {
            return true;
        }
        return targetPlace.getPresentationNumber() == 1; //is the first one in order.
    }
    
    /**
     * Decides range by polygon containment for polygon places and by radius otherwise. A null
     * location is never in range, and a radius of 0 on a non-polygon place always counts as in
     * range. Example: radius 25 m and distance 30 m returns false.
     */
    public static boolean isPlaceInRange(Place place, Location deviceLocation) {
        if (deviceLocation == null) return false;

        Location placeLocation = forPlace(place);

        if (place.isGpsPolygon()) {
            LatLng latLng = new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude());

            Log.v(TAG, "is a polygon place " + place.getTitle());
            List<LatLng> polygon = polygonFor(place);
            if (polygon.isEmpty()) {
                Log.v(TAG, "Place is not in polygon");
                return false;
            }

            // The false flag makes PolyUtil treat edges as straight lines rather than geodesics.
            if (PolyUtil.containsLocation(latLng, polygon, false)) {
                Log.v(TAG, "Place is in polygon");
                return true;
            } else {
                Log.v(TAG, "Place is not in polygon");
                return false;
            }
        } else if (place.getRadius() != 0 && deviceLocation.distanceTo(placeLocation) > place.getRadius()) {
            Log.v(TAG, place.getTitle() + " is not in range");
            return false;
        } else {
            Log.v(TAG, place.getTitle() + " is within radius, radius: " + place.getRadius() + " distanceTo place: " + deviceLocation.distanceTo(placeLocation));
        }
        return true;
    }

    /**
     * Ascending by order number; used by createPresentationNumbers.
     */
    private static Comparator<Place> byOrderNumber = (place1, place2) -> Integer.compare(place1.getOrderNumber(), place2.getOrderNumber());

    /**
     * Any non-empty value turns play-by-order on, whatever its text, so even "false" or "0" count
     * as on.
     */
    public static boolean isPlayByOrder(@Nullable String playByOrderValue) {
        if (playByOrderValue == null) return false;

        return !playByOrderValue.isEmpty();
    }

    public static boolean isPlayByOrderActivated(Tour tour) {
        String playByOrder = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_PLAY_BY_ORDER);

        return isPlayByOrder(playByOrder);
    }

    /**
     * A tour is premium when it has a non-empty SKU attribute.
     */
    public static boolean isPremiumTour(@NonNull Tour tour) {
        String sku = getSKU(tour);
        if (sku.isEmpty()) {
            return false;
        }
        return true;
    }
    /**
     * Quiz is available when the database has at least one quiz level for the tour.
     */
    public static boolean isQuizAvailableForTour(Tour tour) {
        List<?> levels = DatabaseHandler.getInstance().quizLevelsFor(tour);
        return levels.size() > 0;
    }
    /**
     * Judges quiz availability by the presence of standing HTML on the tour, not by stored quiz
     * levels.
     */
    @Deprecated
    public static boolean isQuizEnabledForTour(Context context, @NonNull Tour tour) {
        return  tour.getQuizStandingHtml() != null && !tour.getQuizStandingHtml().isEmpty();
    }

    /**
     * True when at least one installed activity resolves the scanner's SCAN action.
     */
    public static boolean isScannerInstalled(Activity activity) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Scans running services and compares full class names, so a service with the same simple name
     * in another package does not match.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the tour up by the place's tour id before resolving the sound path.
     */
    public static boolean isSoundAvailable(Place place) {
        Tour tour = DatabaseHandler.getInstance().getTour(place.getTourId());
        return getSoundFileFor(tour, place.getSound()).exists();
    }

    /**
     * The tour's own sound has no ".m4a" appended, unlike place sounds.
     */
    public static boolean isSoundAvailable(Tour tour) {
        return getFileFor(tour, tour.getSoundId()).exists();
    }

    /**
     * A place is a sync place when it exists and its settings yield a wa_id that parses as an
     * integer.
     */
    public static boolean isSyncPlace(long placeId) {
        Place place = DatabaseHandler.getInstance().getPlace(placeId);
        return place != null &&
                (watchoutIdFor(place) != -1);
    }

    /**
     * Both the SSID and the passkey must be non-empty, so a tour on an open network does not count
     * as a sync tour here.
     */
    public static boolean isSyncTour(Tour tour) {
        if(watchOutWifiSSID(tour).isEmpty()) return false;
        if(watchoutPasskey(tour).isEmpty()) return false;
        return true;
    }

    public static boolean isTestModeEnabled() {
        SharedPreferences preferences = AttractionApplication.getContext().getSharedPreferences(TEST_PREFS, Context.MODE_PRIVATE);
        return preferences.getBoolean("TestMode", false);
    }

    public static boolean isTourCompleted(Context context, Tour tour) {
        SharedPreferences prefs = context.getSharedPreferences("CompletedTours", Context.MODE_PRIVATE);
        return prefs.getBoolean(String.valueOf(tour.getId()), false);
    }

    /**
     * Re-reads the visited set from preferences on each call.
     */
    public static boolean isVisited(Context context, Tour tour, String hmsPlaceId) {
        return Utils.getVisitedForTour(context, tour).contains(hmsPlaceId);
    }

    /**
     * Valid when any voucher lists the tour id; an empty voucher list is never valid.
     */
    public static boolean isVoucherTourValid(String tourId, List<Voucher> vouchers) {
        for (int i = 0, vouchersSize = vouchers.size(); i < vouchersSize; i++) {
            Voucher voucher = vouchers.get(i);
            List<String> tourIdList = voucher.getTours();
            if (tourIdList.contains(tourId)) return true;
        }

        return false;
    }

    /**
     * Rebuilds the camera from five floats stored by saveLastCameraPosition. Keys carry the HMS
     * tour id inside a file named by the numeric id.
     */
    public static CameraPosition lastCameraPosition(Context context, Tour tour) {
        SharedPreferences pref = context.getSharedPreferences("LastCameraPosition:" + tour.getId(),  Context.MODE_PRIVATE);

        float zoom = pref.getFloat(tour.getHmsTourId() + "zoom", 0.0f);
        float latitude = pref.getFloat(tour.getHmsTourId() + "latitude", 0.0f);
        float longitude = pref.getFloat(tour.getHmsTourId() + "longitude", 0.0f);
        float bearing = pref.getFloat(tour.getHmsTourId() + "bearing", 0.0f);
        float tilt = pref.getFloat(tour.getHmsTourId() + "tilt", 0.0f);

        // A zoom of 0 is the default for a missing key and is treated as nothing saved, so null is
        // returned.
        if (zoom == 0.0f) return null;

        LatLng target = new LatLng(latitude, longitude);
        CameraPosition position = new CameraPosition.Builder()
                .zoom(zoom).target(target).bearing(bearing).tilt(tilt).build();

        return position;
    }

    public static LatLng latLngFor(Place place) {
        return new LatLng(place.getLatitude(), place.getLongitude());
    }
    public static File mapIconActiveIcon(Tour tour){
        return getImageFileFor(tour, tour.getMapiconActiveContentId());
    }
    public static File mapiconContentIcon(Tour tour){
        return getImageFileFor(tour, tour.getMapiconContentId());
    }

    public static File mapiconNextIcon(Tour tour){
        return getImageFileFor(tour, tour.getMapiconNextContentId());
    }

    public static File mapiconVisitedIcon(Tour tour){
        return getImageFileFor(tour, tour.getMapiconVisitedContentId());
    }

    /**
     * Returns the distance in meters, rounded, from targetLocation to the farthest polygon vertex.
     * A place without polygon coordinates yields 0. Example: vertices 12.4 m and 30.6 m away give
     * 31.
     */
    public static int maxDistanceToLocation(@NonNull Place place, @NonNull Location targetLocation) {
        List<LatLng> polygon = polygonFor(place);
        if (polygon.isEmpty()) {
            return Math.round(0f);
        }
        float maxDistance = 0f;
        for (LatLng latLng : polygon) {
            Location location = new Location("internal");
            location.setLongitude(latLng.longitude);
            location.setLatitude(latLng.latitude);

            float distance = location.distanceTo(targetLocation);
            if (distance > maxDistance) {
                maxDistance = distance;
            }
        }
        return Math.round(maxDistance);
    }

    public static String multiOverlayFor(Tour tour) {
        return DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_MULTI_OVERLAY);
    }

    public static File placeCustomIcon(Tour tour, Place place) {
        return getImageFileFor(tour, place.getMapIconId());
    }

    /**
     * A place counts as empty when its QR id equals 65535; tripIsEmpty relies on this test.
     */
    public static Boolean placeIsEmpty(Place place) {
        return place.getQrId() == 65535;
    }

    public static File placeMapicon(Tour tour, Place place) {
        return getImageFileFor(tour, place.getMapIconId());
    }

    public static int placeMapiconActiveColor(Place place) {
        return getColorFor(place.getMapiconActiveColor());
    }
    public static File placeMapiconActiveContentId(Tour tour, Place place) {
        return getImageFileFor(tour, place.getMapiconActiveContentId());
    }
    public static int placeMapiconNextColor(Place place) {
        return getColorFor(place.getMapiconNextColor());
    }
    public static File placeMapiconNextIcon(Tour tour, Place place) {
        return getImageFileFor(tour, place.getMapiconNextContentId());
    }
    public static File placeMapiconVisitedIcon(Tour tour, Place place) {
        return getImageFileFor(tour, place.getMapiconVisitedContentId());
    }

    /**
     * Keeps places whose polygon contains the location or whose radius covers it. Unlike
     * isPlaceInRange, a radius of 0 here keeps a non-polygon place only when the distance is
     * exactly 0. Polygon places with no parsable coordinates are dropped.
     */
    @NonNull
    public static List<Place> placesInRange(@NonNull List<Place> places, @NonNull Location currentLocation) {
        List<Place> placesInRange = new ArrayList<>();
        for (Place place : places) {
            Location placeLocation = forPlace( place);
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            if (place.isGpsPolygon()) {
                Log.v(TAG, "is a polygon place " + place.getTitle());
                List<LatLng> polygon = polygonFor(place);
                if (polygon.isEmpty()) {
                    Log.v(TAG, "Place is not in polygon");
                    continue;
                }
                if (PolyUtil.containsLocation(latLng, polygon, false)) {
                    Log.v(TAG, "Place is in polygon");
                } else {
                    Log.v(TAG, "Place is not in polygon");
                    continue;
                }
            } else if (!(currentLocation.distanceTo(placeLocation) <= place.getRadius())) {
                continue;
            }
            placesInRange.add(place);
        }
        return placesInRange;
    }

    /**
     * Filters places in three stages. It drops places blocked by a visited either-partner, keeps
     * places whose open-after list is empty or has a visited entry, and then collapses places at
     * identical coordinates to one place each. The result follows HashMap iteration order, not the
     * input order.
     */
    public static List<Place> placesToShow(Tour tour, List<Place> placesToConsider, Set<String> visitedHmsPlaceIds) {
        Log.d(TAG, "visited places " + visitedHmsPlaceIds);

        // Either-place blocking reads the visited set from preferences, while the open-after stage
        // below uses the visitedHmsPlaceIds argument.
        List<Place> placesWithoutEitherBlocking = new ArrayList<>();
        for (Place place : placesToConsider) {
            if (!isEitherPlaceBlocking(tour, place)) {
                placesWithoutEitherBlocking.add(place);
            }
        }

        List<Place> placesWithPlayAfterApproved = new ArrayList<>();

        // The label lets the inner loop continue with the next place as soon as one visited
        // open-after entry approves it.
        places:
        for (Place place : placesWithoutEitherBlocking) {
            if (place == null) {
                continue;
            }

            // If no listed place resolves and is visited, the place is not added, so play-after
            // keeps it hidden.
            if (place.getOpenAfterList() != null && !place.getOpenAfterList().isEmpty()) {
                for (String hmsPlaceId : place.getOpenAfterList()) {
                    Place placeToCheck = DatabaseHandler.getInstance().getPlace(hmsPlaceId);

                    if (placeToCheck != null) {
                        Log.v(TAG, "play after place id " + placeToCheck.getHmsPlaceId());

                        if (visitedHmsPlaceIds.contains(placeToCheck.getHmsPlaceId())) {
                            placesWithPlayAfterApproved.add(place);
                            continue places;
                        }
                    } else {
                        // An open-after id that resolves to no stored place approves the place
                        // instead of blocking it.
                        Log.w(TAG, "placesToShow: Warning non existent place in play after list. Referred by " + place.getTitle());
                        placesWithPlayAfterApproved.add(place);
                    }
                }
                //none of the play after places is visited, play after is blocking

            } else {
                placesWithPlayAfterApproved.add(place);
            }
        }
        List<Place> placesToShow = new ArrayList<>();

        // Groups places by exact position. Keys are matched by scanning them with distanceTo == 0
        // rather than by map lookup, so two places at the same coordinates land in one list.
        Map<Location, List<Place>> mapPlaceByGPS = new HashMap<Location, List<Place>>();
        for (Place place : placesWithPlayAfterApproved) {
            Location place1Loc = forPlace(place);
            boolean enteredinMap = false;

            for (Location placeNotUniqueLoc: mapPlaceByGPS.keySet()) {
                if (placeNotUniqueLoc.distanceTo(place1Loc) == 0) {
                    mapPlaceByGPS.get(placeNotUniqueLoc).add(place);
                    enteredinMap = true;
                    break;
                }
            }
            if (!enteredinMap) {
                List<Place> list = new ArrayList<>();
                list.add(place);
                mapPlaceByGPS.put(place1Loc, list);
            }
        }

        // Each group yields exactly one place, whether it holds one place or several.
        for (Location locKey : mapPlaceByGPS.keySet()) {
            List<Place> uniquePlaceList = mapPlaceByGPS.get(locKey);
            if (uniquePlaceList == null) {
                continue;
            }

            Place placeToAdd = null;
            if (uniquePlaceList.size() == 1) {
                placeToAdd = uniquePlaceList.get(0);
            } else if (uniquePlaceList.size() > 1) {
                Comparator<Place> placeCompare = (place1, place2) -> Integer.compare(place1.getOrderNumber(), place2.getOrderNumber());

                Collections.sort(uniquePlaceList, placeCompare);
                // Visited places are removed while they are not the last in order-number order, so
                // the last one always stays. Example: A(order 1, visited) and B(order 2, visited)
                // leave B; A(1, unvisited) and B(2, visited) keep both, and min then picks A.
                for (Iterator<Place> iterator = uniquePlaceList.iterator(); iterator.hasNext();) {
                    Place place = iterator.next();
                    if (visitedHmsPlaceIds.contains(place.getHmsPlaceId()) && iterator.hasNext()) {
                        iterator.remove();
                    }
                }

                // Takes the lowest order number among what is left, which is the first unvisited
                // place if any remain.
                placeToAdd = Collections.min(uniquePlaceList, placeCompare);
            }

            if (placeToAdd != null) {
                placesToShow.add(placeToAdd);
            }
        }
        return placesToShow;
    }

    /**
     * Parses comma-separated text as alternating latitude and longitude values into polygon
     * vertices; null text gives an empty list.
     */
    @NonNull
    public static List<LatLng> polygonFor(Place place) {
        if (place.getPolyCoords() == null) {
            return new ArrayList<>();
        }
        // Example: "59.1,18.0,59.2,18.1" yields two vertices, (59.1,18.0) and (59.2,18.1).
        String poly[] = place.getPolyCoords().split(",");
        List<LatLng> polygon = new ArrayList<>();
        // The index steps by two, so each iteration reads one latitude/longitude pair; a pair with
        // a non-numeric value is skipped and the rest are kept.
        for (int i = 0; i < poly.length; i += 2) {
            try {
                polygon.add(new LatLng(Double.parseDouble(poly[i]), Double.parseDouble(poly[i + 1])));
            } catch (NumberFormatException e) {
                Log.d(TAG, "polygonFor: Failed to parse double for place " + place.getTitle());
            }
        }
        return polygon;
    }
    /**
     * Returns the saved push token.
     * @param context context
     * @return push token as String
     */
    public static String pushToken(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("PushTokenId", Context.MODE_PRIVATE);
        return sharedPreferences.getString("PushTokenId","");
    }

    /**
     * Returns a new list without remote-control-only places; the input list is not changed.
     */
    public static List<Place> removeRemoteControlPlaces(List<Place> places) {
        List<Place> filteredList = new ArrayList<>();
        for (Place place : places) {
            if (!place.isRemoteControlOnly()) {
                filteredList.add(place);
            } else {
                Log.d(TAG, "not adding " + place.getTitle());
            }
        }
        return filteredList;
    }

    /**
     * Replaces each "%lang%" with the lower-case language code of the device locale. Example:
     * "guide_%lang%.html" on a Swedish device becomes "guide_sv.html".
     */
    public static String replaceLanguageAndRegion(String body) {
        if (body.contains("%lang%")) {
            Locale locale = Locale.getDefault();
            body = body.replace("%lang%", locale.getLanguage().toLowerCase(locale));
        }
        return body;
    }

    /**
     * Requests the given permissions when any is not yet granted. If the system says a rationale
     * should be shown for any of them, it shows a snackbar whose button makes the request;
     * otherwise it requests directly.
     */
    public static void requestPermission(final Activity activity, final String ... permissions) {
        int totalAllowed = 0;
        for (String permission : permissions) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is non-zero exactly
            // when at least one permission is missing.
            totalAllowed += ContextCompat.checkSelfPermission(activity, permission);
        }
        if (totalAllowed != 0) {
            boolean shouldShowRationale = false;
            for (String permission : permissions) {
                // OR-ing makes one permission that needs a rationale enough to show the snackbar
                // for the whole request.
                shouldShowRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }

            // Request code 1 is what onRequestPermissionsResult receives for this request.
            final int resultCode = 1;
            if (shouldShowRationale) {

                Snackbar.make(activity.findViewById(android.R.id.content), "Please Grant Permissions to upload profile photo",
                        Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(activity, permissions, resultCode);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(activity, permissions, resultCode);
            }
        }
    }
    /**
     * Saves the id read by currentTourId and getCurrentTour.
     */
    public static void saveCurrentTourId(Context context, long tourId) {
        SharedPreferences pref = context.getSharedPreferences("CurrentTourV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("id", tourId);
        editor.apply();
    }

    /**
     * Stores the camera under keys prefixed by the HMS tour id; apply writes asynchronously, so a
     * read right after may still see the old values in rare cases across processes.
     */
    public static void saveLastCameraPosition(Context context, Tour tour, CameraPosition position) {
        SharedPreferences pref = context.getSharedPreferences("LastCameraPosition:" + tour.getId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putFloat(tour.getHmsTourId() + "zoom", position.zoom);
        // Coordinates are narrowed from double to float, so the restored target is accurate only
        // to float precision.
        editor.putFloat(tour.getHmsTourId() + "latitude", (float) position.target.latitude);
        editor.putFloat(tour.getHmsTourId() + "longitude", (float) position.target.longitude);
        editor.putFloat(tour.getHmsTourId() + "bearing", position.bearing);
        editor.putFloat(tour.getHmsTourId() + "tilt", position.tilt);
        editor.apply();
    }

    /**
     * savedMapMode returns this value until clearMapMode removes it.
     */
    public static void saveMapMode(Context context, Tour tour, int mapMode) {
        final SharedPreferences preferences = context.getSharedPreferences("MapMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(tour.getHmsTourId(), mapMode);
        editor.apply();
    }

    public static void savePushToken(Context context, @NonNull String token) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PushTokenId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PushTokenId", token);
        editor.apply();
    }

    /**
     * Answers are keyed by HMS place id, so saving again for the same place overwrites the earlier
     * answer.
     */
    public static void saveQuizAnswer(Context context, Tour tour, Place place, int answer) {
        SharedPreferences prefs = context.getSharedPreferences(tour.getHmsTourId() + "-Quiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(place.getHmsPlaceId(), answer);
        editor.apply();
    }

    public static void saveQuizLevel(Context context, Tour tour, String level) {
        SharedPreferences prefs = context.getSharedPreferences(tour.getHmsTourId() + "-QuizLevel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("level", level);
        editor.apply();
    }

    /**
     * Returns -1 when no mode was saved for the tour.
     */
    public static int savedMapMode(Context context, Tour tour) {
        final SharedPreferences preferences = context.getSharedPreferences("MapMode", Context.MODE_PRIVATE);
        return preferences.getInt(tour.getHmsTourId(), -1);
    }

    /**
     * Keyed by the numeric tour id, matching floorForTour and clearFloorForTour.
     */
    public static void setFloorForTour(Context context, Tour tour, int selectedFloor) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FloorForTour", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(String.valueOf(tour.getId()), selectedFloor);
        edit.apply();
    }

    /**
     * Replaces the whole stored set of language codes read by getLanguages and getLanguagesCodes.
     */
    public static void setLanguages(Set<String> languages) {
        SharedPreferences settings = AttractionApplication.getContext().getSharedPreferences("Languages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet("key", languages);
        editor.apply();
    }

    /**
     * Stores a database place id, which shallIPlay and isPlaceInOrder resolve back to a place to
     * read its presentation number.
     */
    public static void setLastVisited(Context context, Tour tour, long visitedPlaceId) {
        SharedPreferences preferences = context.getSharedPreferences("LastVisitedPlace:" + tour.getId(), Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("LastVisitedPlace2", visitedPlaceId);
        editor.apply();
    }

    /**
     * Marks a place as rewarded by storing 1 under its presentation number as text, inside a file
     * named by the numeric tour id.
     */
    public static void setRewarded(Context context, Tour currentTour, int presentation_number) {
        Log.d(TAG, "setRewarded " + presentation_number);
        final SharedPreferences preferences = context.getSharedPreferences("RewardedPlaces:" + currentTour.getId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(String.valueOf(presentation_number), 1);
        editor.apply();
    }

    /**
     * Records false for the tour under its numeric id in the downloaded-tours file.
     */
    public static void setTourDeleted(Context context, long tourId) {
        SharedPreferences prefs = context.getSharedPreferences(DOWNLOADED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(String.valueOf(tourId), false);
        editor.apply();
    }

    /**
     * Adds one HMS place id to the tour's visited set; adding an id that is already there changes
     * nothing.
     */
    public static void setVisitedForTour(Context context, Tour tour, String hmsPlaceId) {
        // copy, the set returned by SharedPreferences must not be modified
        Set<String> visitedPerTour = new HashSet<>(Utils.getVisitedForTour(context, tour));
        visitedPerTour.add(hmsPlaceId);
        // Delegates to the overload below, which replaces the stored set as a whole.
        Utils.setVisitedForTour(context, tour, visitedPerTour);

        Log.d(TAG, "Setting visited for HmsPlaceId " + hmsPlaceId);
    }

    /**
     * Overwrites the tour's entire visited set with the given ids.
     */
    public static void setVisitedForTour(Context context, Tour tour, Set<String> hmsPlaceIds) {
        SharedPreferences preferences = context.getSharedPreferences("VisitedPlacesHmsId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(tour.getHmsTourId(), hmsPlaceIds);
        editor.apply();
    }

    /**
     * Play-by-order gate: a place may play when it is next after the last visited one, is the last
     * visited one itself, is number 1, or nothing has been visited yet. Example: last visited
     * number 4 lets places 4 and 5 play but not 6.
     */
    public static boolean shallIPlay(@NonNull Context context, @NonNull Tour tour, @NonNull Place place) {

        long lastVisitedPlaceId = getLastVisited(context, tour);

        Log.d(TAG, "lastVisitedPlaceId: " + lastVisitedPlaceId);

        // Stays -1 when the saved id is missing or no longer resolves to a place, which lets any
        // place play.
        long lastVisitedPresentationNumber = -1;
        Place lastVisitedPlace = DatabaseHandler.getInstance().getPlace(lastVisitedPlaceId);

        if (lastVisitedPlace != null) {
            lastVisitedPresentationNumber = lastVisitedPlace.getPresentationNumber();
        }
        Log.d(TAG, "lastVisitedPresentationNumber: " + lastVisitedPresentationNumber);

        // Because the last visited place also passes, replaying the current place is allowed.
        if (lastVisitedPresentationNumber == place.getPresentationNumber() - 1 || //If a place is in correct order
            lastVisitedPresentationNumber == place.getPresentationNumber() || // If a place is the current place
            place.getPresentationNumber() == 1 || // If place is the first one
            lastVisitedPresentationNumber == -1) { //If no place is visited yet

            Log.d(TAG, "Play by order : " + place.getTitle() + " is in order and will be played");

            return true;
        } else {
            Log.d(TAG, "Play by order  : " + place.getTitle() + " is not in order and will not be played. last visited presentationNumber" + lastVisitedPresentationNumber);

            return false;
        }
    }

    /**
     * Defaults to true, so the user is asked until storeShouldAskToConnectToWifi writes false.
     */
    public static boolean shouldAskToConnectToWifi(Context context, Tour tour) {
        SharedPreferences preferences = context.getSharedPreferences(WIFI_PREFS, Context.MODE_PRIVATE);
        return preferences.getBoolean(tour.getHmsTourId(), true);
    }

    /**
     * GPS is needed as soon as any place of the tour has a positive radius or is a polygon; a tour
     * with no places needs none.
     */
    public static boolean shouldGPSbeEnabledFor(@NonNull Tour tour) {
        List<Place> places = DatabaseHandler.getInstance().placesFor(tour.getId());
        for (Place place : places) {
            if (place.getRadius() > 0) {
                return true;
            } else {
                if (place.isGpsPolygon()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the stop action to the service only when it is running, so the intent never starts a
     * new instance just to stop it.
     */
    public static void stopForegroundService(Context context) {
        if (isServiceRunning(HmsForegroundService.class, context)) {
            Log.d(TAG, "stopping foreground service");
            Intent intent = new Intent(context, HmsForegroundService.class);
            intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");

            // The stop request goes through startForegroundService with an action the service
            // handles, rather than through stopService.
            ContextCompat.startForegroundService(context, intent);

        } else {
            Log.d(TAG, "service not running thus not stopping it");
        }
    }

    /**
     * Sets the flag read by hasOutroBeenShown and cleared by clearOutroBeenShown.
     */
    public static void storeHasOutroBeenShown(Context context, Tour tour) {
        final SharedPreferences preferences = context.getSharedPreferences("OutroShown", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tour.getHmsTourId(), true);
        editor.apply();
    }

    /**
     * Writes the bitmap as PNG to the given file, logging and returning on a null file or on file
     * errors.
     */
    public static void storeImage(Bitmap imageData, File pictureFile) {
        if (pictureFile == null) {
            Log.d(TAG,
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            imageData.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Writing false stops shouldAskToConnectToWifi from asking again for this tour.
     */
    public static void storeShouldAskToConnectToWifi(Context context, Tour tour) {
        Log.d(TAG, "storeShouldAskToConnectToWifi");

        SharedPreferences preferences = context.getSharedPreferences(WIFI_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(tour.getHmsTourId(), false);
        editor.apply();
    }
    /**
     * The symbol ids are resolved with getFileFor, so no image folder or extension is added,
     * unlike the map icon helpers.
     */
    public static File symbolNormalIcon(Tour tour){
        String symbolNormalId = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_SYMBOL_NORMAL);
        return getFileFor(tour, symbolNormalId);
    }

    public static File symbolPlayingFileFor(Tour tour) {
        String iconId = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_SYMBOL_PLAYING);
        return getFileFor(tour, iconId);
    }

    public static File symbolVisitedIcon(Tour tour){
        String symbolVisitedId = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_SYMBOL_VISITED);
        return getFileFor(tour, symbolVisitedId);
    }

    /**
     * Flips the stored test-mode flag and shows a toast with the new state, using the application
     * context.
     */
    public static void toggleTestMode() {
        Context ctx = AttractionApplication.getContext();
        String message;

        SharedPreferences preferences = ctx.getSharedPreferences(TEST_PREFS, Context.MODE_PRIVATE);
        boolean testModeEnabled = preferences.getBoolean("TestMode", false);

        SharedPreferences.Editor editor = preferences.edit();

        if (testModeEnabled) {
            editor.putBoolean("TestMode", false);
            editor.apply();
            message = "Test mode disabled";
        } else {
            editor.putBoolean("TestMode", true);
            editor.apply();
            message = "Test mode enabled";
        }

        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when every place of the tour is empty, including a tour with no places at all.
     */
    public static Boolean tripIsEmpty(AttractionApplication app, Tour tour) {
        List<Place> places = DatabaseHandler.getInstance().placesFor(tour.getId());
        for (Place place : places) {
            if (!placeIsEmpty(place)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the update action with fragment, tour and place ids as extras through startService;
     * unlike stopForegroundService, there is no check that the service is running.
     */
    public static void updateForegroundService(Context context, int fragmentId, long hmsPlaceId, long hmsTourId) {
        Intent intent = new Intent(context, HmsForegroundService.class);
        intent.setAction("ACTION_UPDATE_NOTIFICATION");
        intent.putExtra("FRAGMENT_ID", fragmentId);
        intent.putExtra("TOUR_ID", hmsTourId);
        intent.putExtra("HMS_PLACE_ID", hmsPlaceId);

        context.startService(intent);
    }

    public static void updateTourStatus(long tourId, TourStatus newStatus) {
        Log.d(TAG, "updateTourStatus for " + tourId + " to " + newStatus);
        DatabaseHandler helper = DatabaseHandler.getInstance();
        helper.updateTourStatus(tourId, newStatus);
    }

    public static String voucherInfoFor(Tour tour) {
        return DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_VOUCHER_INFO);
    }

    /**
     * Reads wifi_ssid from the tour's settings JSON; a missing attribute, invalid JSON or a
     * missing key all give an empty string.
     */
    public static String watchOutWifiSSID(@NonNull Tour tour) {
        String watchoutData = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_WATCHOUT_SETTINGS);
        if (watchoutData == null) return "";
        try {
            JSONObject json = new JSONObject(watchoutData);
            return json.getString("wifi_ssid");
        } catch (JSONException e) {
            Log.d(TAG, "failed to parse wifi_ssid");
        }
        return "";
    }

    public static String watchoutBaseURL(@NonNull Tour tour) {
        String watchoutData = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_WATCHOUT_SETTINGS);
        if (watchoutData == null) return "";
        try {
            JSONObject json = new JSONObject(watchoutData);
            return json.getString("wa_base_url");
        } catch (JSONException e) {
            Log.d(TAG, "failed to parse wa_base_url");
        }
        return "";
    }

    /**
     * Reads wa_id from the place's settings JSON as text and parses it to an int. A null place,
     * missing settings, a missing key or non-numeric text all give -1.
     */
    public static int watchoutIdFor(@Nullable Place place) {
        if (place == null) return -1;
        String watchoutData = DatabaseHandler.getInstance().getPlaceAttribute(place, HiConstants.PLACE_ATTRIBUTE_TYPE_WATCHOUT_SETTING);
        if (watchoutData == null) return -1;
        try {
            JSONObject json = new JSONObject(watchoutData);
            String idString = json.getString("wa_id");
            // The inner try separates number parsing from JSON errors, but both paths end at the
            // shared -1 return below.
            try{
                int watchoutId = Integer.parseInt(idString);
                return watchoutId;
            } catch (NumberFormatException e) {
                Log.v(TAG, "failed to parse wa_id");
            }
        } catch (JSONException e) {
            Log.v(TAG, "failed to parse wa_id");
        }
        return -1;
    }

    /**
     * Same parsing as watchoutIdFor but for the "latency" key; -1 stands for missing or
     * unparseable.
     */
    public static int watchoutLatencyFor(Place place) {
        String watchoutData = DatabaseHandler.getInstance().getPlaceAttribute(place, HiConstants.PLACE_ATTRIBUTE_TYPE_WATCHOUT_SETTING);
        if (watchoutData == null) return -1;
        try {
            JSONObject json = new JSONObject(watchoutData);
            String latencyString = json.getString("latency");
            try{
                int latency = Integer.parseInt(latencyString);
                return latency;
            } catch (NumberFormatException e) {
                Log.d(TAG, "failed to parse latency");
            }
        } catch (JSONException e) {
            Log.d(TAG, "failed to parse latency");
        }
        return -1;
    }

    /**
     * Returns an empty string when the passkey cannot be read, which addWifiNetwork treats as an
     * open network.
     */
    public static String watchoutPasskey(Tour tour) {
        String watchoutData = DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_WATCHOUT_SETTINGS);
        if (watchoutData == null) return "";
        try {
            JSONObject json = new JSONObject(watchoutData);
            return json.getString("wa_passkey");
        } catch (JSONException e) {
            Log.d(TAG, "failed to parse wa_passkey");
        }
        return "";
    }

    public static String webViewIconsFor(Tour tour) {
        return DatabaseHandler.getInstance().getTourAttribute(tour, HiConstants.TOUR_ATTRIBUTE_TYPE_WEBVIEW_ICONS);
    }
}
