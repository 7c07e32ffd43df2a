/*
 * Sends Firebase Analytics events for playback errors, place completion, place visits and tour
 * opens. Each method packs the HMS ids of the tour and place, and for most events the tour's
 * language, into a Bundle under fixed keys. placeCompleted takes only a local place id: it
 * resolves the place and then its tour through DatabaseHandler, and drops the event if either
 * lookup fails.
 */
package se.draverex.historylib.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;

public class AnalyticsUtils {

    /**
     * Event names sent to Firebase; renaming one starts a new event series in the reports.
     */
    private static final String ACTION_PLACE_OPEN = "place_opened";
    private static final String ACTION_TOUR_OPEN = "open_tour";

    private static final String ACTION_PLACE_COMPLETE = "place_complete";

    /**
     * Logs a media playback error together with the tour and place it occurred in.
     * */
    public static void logPlaybackError(Context context, Tour tour, Place place, int what, int extra) {
        // The code fetches the instance on each call instead of caching it, so each method needs
        // only a Context.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("hmsTourId", tour.getHmsTourId());
        bundle.putString("hmsPlaceId", place.getHmsPlaceId());
        // The player's what and extra codes are passed through unchanged as ints.
        bundle.putInt("what", what);
        bundle.putInt("extra", extra);
        mFirebaseAnalytics.logEvent("playbackError", bundle);
    }

    /**
     * Two lookups are needed because the event carries HMS ids, not local ids. A missing place or
     * tour logs a warning and sends nothing.
     */
    public static void placeCompleted(long placeId){
        Context ctx = AttractionApplication.getContext();

        Place place = DatabaseHandler.getInstance().getPlace(placeId);
        if(place == null) {
            Log.w(TAG, "failed to find place with id " + placeId);
            return;
        }

        Tour tour = DatabaseHandler.getInstance().getTour(place.getTourId());
        if(tour == null) {
            Log.w(TAG, "failed to find tour with id " + place.getTourId());
            return;
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);

        Bundle bundle = new Bundle();
        bundle.putString("hmsTourId", tour.getHmsTourId());
        bundle.putString("hmsPlaceId", place.getHmsPlaceId());
        // Language comes from the tour, since a place is reached only through its tour.
        bundle.putString("language", tour.getLanguage());

        mFirebaseAnalytics.logEvent(ACTION_PLACE_COMPLETE, bundle);
    }

    /**
     * Uses the same three keys as placeCompleted, so opened and completed events for one place can
     * be matched.
     */
    public static void trackPlaceVisited(Context context, Place place) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Tour tour = DatabaseHandler.getInstance().getTour(place.getTourId());

        Bundle bundle = new Bundle();
        bundle.putString("hmsTourId", tour.getHmsTourId());
        bundle.putString("hmsPlaceId", place.getHmsPlaceId());
        bundle.putString("language",  tour.getLanguage());

        mFirebaseAnalytics.logEvent(ACTION_PLACE_OPEN, bundle);
    }

    public static void trackTourOpen(Context context, Tour tour) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        // There is no place key here, since the event concerns the whole tour.
        bundle.putString("hmsTourId", tour.getHmsTourId());
        bundle.putString("language", tour.getLanguage());

        mFirebaseAnalytics.logEvent(ACTION_TOUR_OPEN, bundle);
    }

    public static final String TAG = AnalyticsUtils.class.getSimpleName();

}
