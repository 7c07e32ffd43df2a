/*
 * Receives quiz answers from page JavaScript and stores them for the place and tour given at
 * construction. saveAnswer expects a JSON string such as {"answer":2} and passes the integer to
 * Utils.saveQuizAnswer.
 */
package se.draverex.historylib.quiz;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

public class QuizJsWebInterface {
    /**
     * Held weakly, so once the context is collected, incoming answers are dropped.
     */
    public WeakReference<Context> mContext;
    public Place place;
    public Tour tour;
    private static final String TAG = QuizJsWebInterface.class.getSimpleName();

    public QuizJsWebInterface(Context c, Place place, Tour tour) {
        mContext = new WeakReference<>(c);
        this.place = place;
        this.tour = tour;
    }

    @JavascriptInterface
    public void saveAnswer(String answer) throws JSONException {
        Log.d(TAG, "Received " + answer);
        JSONObject json;
        try {
            // Unparsable text is logged and ignored.
            json = new JSONObject(answer);
        } catch (Exception e) {
            Log.w(TAG, "error parsing json: " + e.getLocalizedMessage());
            return;
        }

        Context context;
        if ((context = mContext.get()) == null)
            return;
        // getInt throws JSONException out to the caller when "answer" is missing or not a number.
        Utils.saveQuizAnswer(context,tour, place, json.getInt("answer"));
    }
}
