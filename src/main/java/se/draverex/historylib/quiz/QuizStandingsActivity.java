/*
 * Writes an empty standing.html into the tour directory and, when a tour is set, loads
 * standing.html from the base URL; QuizGuiController.quizStanding starts it with request code 12.
 */
package se.draverex.historylib.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class QuizStandingsActivity extends QuizBaseActivity {

    private String TAG = "QuizStandingsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringBuilder content = new StringBuilder();
        Log.d(TAG, "content is " + content.toString().substring(0, Math.min(content.length(), 200)));
        writeStringToFile(content.toString(), mBaseDirectory +"/standing.html");
        if (mTour != null) {
            Log.d(TAG, "URL is " + mBaseUrl + "standing.html");
            mWebView.loadUrl(mBaseUrl + "standing.html");
        }
    }

    @Override
    public void onMap(View v) {
        super.onMap(v);
    }

}
