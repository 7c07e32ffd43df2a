/*
 * Writes an empty settings.html into the tour directory, loads settings.html from the base URL
 * when a tour is set, and reports result code 3 to the caller, which QuizGuiController.quizSetting
 * started with request code 11.
 */
package se.draverex.historylib.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class QuizSettingsActivity extends QuizBaseActivity {

    private String TAG = QuizSettingsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String fileName ="settings.html";
        StringBuilder content = new StringBuilder();
        writeStringToFile(content.toString(), mBaseDirectory +"/" + fileName);
        Log.d(TAG, "content is " + content.toString().substring(0, Math.min(content.length(), 200)));
        if (mTour != null) {
            Log.d(TAG, "URL is " + mBaseUrl + mBaseDirectory + "/" + fileName);
            mWebView.loadUrl(mBaseUrl + "settings.html");
        }
        // Set at once, so the caller gets 3 however the screen is closed.
        setResult(3);
    }

    @Override
    public void onMap(View v) {
        super.onMap(v);
    }
}
