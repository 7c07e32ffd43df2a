/*
 * Static launchers for the three quiz screens. Each puts the index under the same extra key that
 * QuizBaseActivity reads and starts the screen for a result with its own request code, 10 for
 * questions, 11 for settings and 12 for standings, so the caller's onActivityResult can tell them
 * apart. Settings and standings also pass the dual-view flag.
 */
package se.draverex.historylib.quiz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.GuiController;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

public class QuizGuiController extends GuiController {

    public static void quiz(final Activity activity, final long poiIndex) {
        // Narrowing cast: an id above Integer.MAX_VALUE wraps, e.g. 2147483648L becomes
        // -2147483648.
        quiz(activity, (int)poiIndex);
    }

    public static void quiz(final Activity activity, final int poiIndex) {
        AttractionApplication application = (AttractionApplication) activity.getApplication();
        Tour tour = Utils.getCurrentTour(application);
        Log.d(TAG, "QuizGuiController calling from  " + activity.getClass().getSimpleName() + " for place index " + poiIndex);
        // Without a current tour nothing is launched and the caller is not told.
        if (tour != null) {
            Intent intent = new Intent(activity, QuizQuestionActivity.class);
            Log.d(TAG, "QuizGuiController launches QuizQuestionActivity " + poiIndex);
            intent.putExtra("se.history.hitorylib.KEY_POI_ID", poiIndex);
            activity.startActivityForResult(intent, 10);
        }
    }


    /**
     * Unlike quiz, no tour check is made here; QuizBaseActivity.onCreate reads the current tour
     * itself.
     */
    public static void quizSetting(final Activity activity,final int quizIndex, boolean dualView) {
        Intent intent = new Intent(activity, QuizSettingsActivity.class);
        Log.d(TAG, "QuizGuiController launching QuizSettingssActivity " + quizIndex);
        intent.putExtra("se.history.hitorylib.KEY_POI_ID", quizIndex);
        intent.putExtra(QuizBaseActivity.EXTRA_DUAL_VIEW, dualView);
        activity.startActivityForResult(intent, 11);
    }

    public static void quizStanding(final Activity activity, final int quizIndex, boolean dualView) {
        Intent intent = new Intent(activity, QuizStandingsActivity.class);
        Log.d(TAG, "QuizGuiController launching QuizStandingsActivity " + quizIndex);
        intent.putExtra("se.history.hitorylib.KEY_POI_ID", quizIndex);
        intent.putExtra(QuizBaseActivity.EXTRA_DUAL_VIEW, dualView);
        activity.startActivityForResult(intent, 12);
    }

}
