/*
 * Shows one place's quiz question: after the base setup it writes the place's question HTML to a
 * per-place file in the tour directory and loads that file in the WebView, again on every resume.
 * For place id 7 the file is "7question.html".
 */
package se.draverex.historylib.quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;

public class QuizQuestionActivity extends QuizBaseActivity {

    private String TAG = QuizQuestionActivity.class.getSimpleName();
    private String fileName;
    private Place mPlace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        floatingActionButton.show();
        floatingActionButton.bringToFront();

        fileName = mPlaceIndex + "question.html";
        // The extra holds the place's id (PlaceFragment passes mPlace.getId()).
        mPlace = DatabaseHandler.getInstance().getPlace(mPlaceIndex);
        StringBuilder content = new StringBuilder();
        if (mPlace != null && mPlace.getQuizQuestionHtml() != null) {
            content.append(mPlace.getQuizQuestionHtml());
        }
        // Overwrites the page file with the place's quiz question HTML, empty when it has none.
        writeStringToFile(content.toString(), mBaseDirectory +"/" + fileName);
        // The log shows at most the first 200 characters.
        Log.d(TAG, "content is " + content.toString().substring(0, Math.min(content.length(), 200)) + " for place " + (mPlace != null ? mPlace.getTitle() : null));
        // With no place found, the empty file is still written but nothing is loaded.
        if (mPlace != null) {
            Log.d(TAG, "URL is " + mBaseUrl + fileName);
            mWebView.loadUrl(mBaseUrl + fileName);
        }
    }

    @Override
    public void onMap(View v) {
        super.onMap(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume also follows onCreate, so on first start the page is loaded twice.
        if (mPlace != null) {
            Log.d(TAG, "onResume");
            mWebView.loadUrl(mBaseUrl + fileName);
        }
    }

}
