/*
 * Starts activities and the foreground service from a calling Activity. Intents are keyed by the
 * constants below, and their request codes come back to the caller in onActivityResult. showTour
 * acts only when Utils finds a current tour. In that case it records the open for analytics,
 * launches TourActivity for a result and starts the foreground service for that tour.
 */
package se.draverex.historylib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.AnalyticsUtils;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.web.DynamicWebView;

import androidx.core.content.ContextCompat;

/**
 * Main controller to launch new activities
 */
@Deprecated
public class GuiController {
    public static final String TAG = GuiController.class.getSimpleName();

    public static final String KEY_TOUR_ID = "se.history.hitorylib.KEY_TOUR_ID";
    public static final String KEY_TOUR_OPEN_FROM_FRONT = "se.history.hitorylib.KEY_TOUR_OPEN_FROM_FRONT";


    /**
     * The request codes run from 0 to 12, and GPSSettingsRequest continues at 13, so no two
     * requests share a code.
     */
    public static final int REQUEST_CODE_SCAN = 0;
    public static final int REQUEST_CODE_PLAY = 1;
    public static final int REQUEST_CODE_COMPLETE = 2;
    public static final int REQUEST_CODE_TOUR = 3;
    public static final int REQUEST_CODE_POI = 4;
    private static final int REQUEST_CODE_MAP = 5;
    private static final int REQUEST_CODE_MAP_IMAGE = 6;
    public static final int REQUEST_CODE_INAPP_PAYMENT = 7;
    public static final int REQUEST_CODE_TOUR_LIST = 8;
    public static final int REQUEST_CODE_GEOHUNTING = 9;
    public static final int REQUEST_CODE_QUIZ_QUESTION = 10;
    public static final int REQUEST_CODE_QUIZ_SETTINGS = 11;
    public static final int REQUEST_CODE_QUIZ_STANDINGS = 12;

    /**
     * Result codes 1 to 4 are what launched screens may return.
     */
    private static final int RESULT_MAP = 1;
    public static final int RESULT_QUIT = 2;
    public static final int RESULT_CODE_QUIZ_SETTING_CLOSE = 3;
    public static final int RESULT_NO_BLE_SUPPORT = 4;


    public static final int GPSSettingsRequest = 13;


    public static void openGeoHunting(Activity activity) {
    }

    public static void showTour(Activity activity, long tourId, boolean openFromFront){
        Log.d(TAG,"ShowTour");

        Tour currentTour = Utils.getCurrentTour((AttractionApplication) activity.getApplication());
        // With no current tour, nothing is tracked, launched or started.
        if ( currentTour != null ) {
            AnalyticsUtils.trackTourOpen(activity, currentTour );
            Intent intent = new Intent(activity, TourActivity.class);
            // The activity receives the passed tourId, while the service below receives the
            // current tour's own id.
            intent.putExtra(KEY_TOUR_ID, tourId);
            intent.putExtra(KEY_TOUR_OPEN_FROM_FRONT, openFromFront);
            activity.startActivityForResult(intent, REQUEST_CODE_TOUR);

            Intent i = new Intent(activity, HmsForegroundService.class);
            i.setAction("ACTION_START_FOREGROUND_SERVICE");
            i.putExtra("TOUR_ID",currentTour.getId());
            // ContextCompat calls startForegroundService on API 26 and above and startService on
            // older versions.
            ContextCompat.startForegroundService(activity.getApplicationContext(), i);

        }
    }

    /**
     * The three extras are read by DynamicWebView under these exact keys, so a changed key must be
     * changed on both sides.
     */
    public static void openDynamicWebView(Activity activity, boolean isTourURL, String url, long tourId) {
        Intent intent = new Intent(activity, DynamicWebView.class);
        intent.putExtra("ExtraDualView", isTourURL);
        intent.putExtra("ExtraUrl", url);
        intent.putExtra("ExtraTourId", tourId);
        activity.startActivity(intent);
    }
}
