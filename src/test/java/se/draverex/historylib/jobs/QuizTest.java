/*
 * Drives a tour's quiz under Robolectric in three ways: the whole app flow through an AndroidHost
 * (place page, level choice, answer, standings), the QuizStandingFragment alone over rows written
 * straight into the database, and the HTML quiz activities that QuizGuiController starts for a
 * result. The place and question helpers build fixtures keyed on the generated place id. The open
 * helper takes the intent a caller started and builds the activity it names. The stroke helper
 * reads an answer button's outline colour, which is how the tests tell a right answer from a wrong
 * one.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.HmsDatabase;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.quiz.QuizBaseActivity;
import se.draverex.historylib.quiz.QuizGuiController;
import se.draverex.historylib.quiz.QuizQuestionActivity;
import se.draverex.historylib.quiz.QuizSettingsActivity;
import se.draverex.historylib.quiz.QuizStandingsActivity;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

/** The quiz of a tour (level, question, standings) and the quiz HTML pages. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The Robolectric application context; the tests read saved quiz state, colours and strings
     * through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, pass or fail, so the tour, answers and rows one test creates in the
     * shared process state do not reach the next.
     */
    @After
    public void tearDown() throws Exception {
        AndroidHost.forgetProcessState();
    }

    /** From the place page: pick a level (both offered, one under the other), answer, see the standings. */
    @Test
    public void aPlaceQuizAsksAtTheChosenLevelAndTheStandingsCountTheAnswer() throws Exception {
        AndroidHost host = new AndroidHost();
        NumpadTest.openFirstTour(host);
        // Places the device near the place, then taps its map marker and card title to reach the
        // place page; the first tour must hold a place with this title.
        host.moveTo(59.3248, 18.0645);
        host.tapMarker("Riddarholmskyrkan");
        host.click(host.viewWithText("Riddarholmskyrkan"));

        // With no level chosen yet, the quiz entry leads to the level choice; after a level is
        // picked and back is pressed, the same entry leads to the question at that level.
        host.click(host.view("poi_information_quiz2", 0));
        View easy = host.viewWithText("Lätt");
        View hard = host.viewWithText("Svår");
        // Compares the rows that hold the two levels, not the labels: the hard row's top must be
        // at or below the easy row's bottom, so they are stacked and not side by side.
        assertTrue("the levels lie on top of each other",
                ((View) hard.getParent()).getTop() >= ((View) easy.getParent()).getBottom());
        host.click(easy);
        host.back();
        host.click(host.view("poi_information_quiz2", 0));
        assertTrue(host.texts().containsAll(Arrays.asList("Vilka begravs här?", "Kungar", "Bönder", "Präster", "Ingen")));

        // The second answer is saved as the number 2 in the current tour's answer map. After the
        // tap the other answers are disabled, and the chosen one is outlined in the incorrect
        // colour, so 2 is not this question's right answer.
        host.click(host.view("answer2", 0));
        assertEquals(Integer.valueOf(2), Utils.getAllQuizAnswers(app, Utils.getCurrentTour(app)).get("101-3"));
        assertFalse(host.view("answer1", 0).isEnabled());
        assertEquals(app.getColor(R.color.incorrectAnswer), stroke(host.view("answer2", 0)));

        // Two backs lead from the question to the screen whose standings button is tapped next.
        host.back();
        host.back();
        host.click(host.view("quiz_standing_button", 0));
        // The result text takes the right count and then the counted total, so 0 and 2 mean no
        // right answer among two questions at the saved level.
        assertTrue(host.texts().contains(app.getString(R.string.quiz_standings_result_text, 0, 2)));
        host.back();
        // Back must remove the standings fragment, so no fragment with its tag is left on the
        // activity shown.
        assertNull(((AppCompatActivity) host.current()).getSupportFragmentManager().findFragmentByTag(QuizStandingFragment.TAG));
    }

    /** Only questions at the saved level count; an unanswered one counts as not right; answers are per place. */
    @Test
    public void standingsCountRightAnswersAtTheSavedLevel() {
        // Builds the tour, places and questions directly so the counts are known, instead of going
        // through the app's own fetch.
        HmsDatabase db = DatabaseHandler.getInstance().getHmsDatabase();
        Tour tour = new Tour();
        tour.setHmsTourId("900");
        tour.setTitle("Quiz tour");
        tour.setId(db.tourDao().insert(tour));
        Utils.saveCurrentTourId(app, tour.getId());
        Place right = place(db, tour, "900-1");
        Place wrong = place(db, tour, "900-2");
        Place unanswered = place(db, tour, "900-3");
        // The right answers are: place 900-1 Easy 1 and Hard 2, 900-2 Easy 3, 900-3 Easy 4. At
        // level Easy the saved 1 matches, the saved 2 misses 3, the Hard question is skipped and
        // 900-3 has no answer. That gives 1 right of 3.
        question(db, right, "Easy", 1);
        question(db, right, "Hard", 2);
        question(db, wrong, "Easy", 3);
        question(db, unanswered, "Easy", 4);
        Utils.saveQuizLevel(app, tour, "Easy");
        Utils.saveQuizAnswer(app, tour, right, 1);
        Utils.saveQuizAnswer(app, tour, wrong, 2);

        // A bare AppCompatActivity hosts the fragment in android.R.id.content; commitNow creates
        // the view before the checks read it.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = screen.get();
        QuizStandingFragment standings = new QuizStandingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, standings).commitNow();

        View root = standings.requireView();
        assertEquals(app.getString(R.string.quiz_standings_result_text, 1, 3),
                ((TextView) root.findViewById(R.id.result)).getText().toString());
        // One row per Easy question in place order; each saved answer's button is outlined in the
        // right or wrong colour.
        ViewGroup rows = root.findViewById(R.id.scrollViewLayout);
        assertEquals(3, rows.getChildCount());
        assertEquals(app.getColor(R.color.correctAnswer), stroke(rows.getChildAt(0).findViewById(R.id.answer1)));
        assertEquals(app.getColor(R.color.incorrectAnswer), stroke(rows.getChildAt(1).findViewById(R.id.answer2)));
        // The same row container is counted again, so a resume that added the rows a second time
        // would give 6 instead of 3.
        screen.pause().resume(); // back on the standings: each question is listed once
        assertEquals(3, rows.getChildCount());
    }

    /** The HTML quiz pages open by the intents QuizGuiController sends (a place's page shows its question); a touch outside the page closes one. */
    @Test
    public void quizPagesOpenByTheirIntents() throws Exception {
        // This tour gets its quiz pages only from the tour folder that FileHandler names; the app
        // loads no content for it.
        Tour tour = new Tour();
        tour.setHmsTourId("901");
        tour.setId(DatabaseHandler.getInstance().getHmsDatabase().tourDao().insert(tour));
        Utils.saveCurrentTourId(app, tour.getId());
        String tourPath = FileHandler.Builder.build().getTourPath(tour.getId());
        // A plain activity acts as the caller; each QuizGuiController call starts a page from it
        // for a result, and open takes that intent from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // Request code 11 opens the settings page; once set up, that page has already set result
        // code 3.
        QuizGuiController.quizSetting(from, 0, false);
        QuizSettingsActivity settings = open(from, 11, QuizSettingsActivity.class);
        assertEquals(tourPath + "settings.html", shadowOf(settings.mWebView).getLastLoadedUrl());
        assertEquals(3, shadowOf(settings).getResultCode());

        QuizGuiController.quizStanding(from, 0, false);
        QuizStandingsActivity standings = open(from, 12, QuizStandingsActivity.class);
        assertEquals(tourPath + "standing.html", shadowOf(standings.mWebView).getLastLoadedUrl());

        // The question HTML is stored on the place. Opening its quiz with request code 10 writes
        // it to a file named with the place id followed by question.html, for example
        // 5question.html for id 5. The page then loads that file from the tour path.
        Place place = place(DatabaseHandler.getInstance().getHmsDatabase(), tour, "901-1");
        place.setQuizQuestionHtml("<h1>Fråga</h1>");
        DatabaseHandler.getInstance().getHmsDatabase().placeDao().update(place);
        QuizGuiController.quiz(from, place.getId());
        QuizQuestionActivity question = open(from, 10, QuizQuestionActivity.class);
        assertEquals(tourPath + place.getId() + "question.html", shadowOf(question.mWebView).getLastLoadedUrl());
        assertEquals("<h1>Fråga</h1>", new String(Files.readAllBytes(Paths.get(question.mBaseDirectory, place.getId() + "question.html")), StandardCharsets.UTF_8));
        // A down event at (1, 1) is sent to the activity's own onTouchEvent, not to its WebView,
        // and it must finish the activity.
        question.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(question.isFinishing());
    }

    /**
     * Takes the caller's next result-bound intent and checks its request code and target class. It
     * then sets up that activity from the same intent so the extras reach it. If nothing more was
     * started, the lookup gives null and the test fails.
     */
    private static <T extends QuizBaseActivity> T open(Activity from, int requestCode, Class<T> cls) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /**
     * Inserts the place and writes the generated id back onto the object, because the questions
     * and saved answers are keyed on place.getId().
     */
    private static Place place(HmsDatabase db, Tour tour, String hmsPlaceId) {
        Place place = new Place();
        place.setTourId(tour.getId());
        place.setHmsPlaceId(hmsPlaceId);
        place.setTitle("Place " + hmsPlaceId);
        place.setId(db.placeDao().insert(place));
        return place;
    }

    /**
     * One question per call, filed under the level name; only the right answer's number differs
     * between calls, and the four answer texts are fixed.
     */
    private static void question(HmsDatabase db, Place place, String level, int correctAnswer) {
        QuizLevelQuestion q = new QuizLevelQuestion();
        q.setPlaceId(place.getId());
        q.setLevelName(level);
        q.setQuestion(level + " question of " + place.getHmsPlaceId());
        q.setAnswer1("a");
        q.setAnswer2("b");
        q.setAnswer3("c");
        q.setAnswer4("d");
        q.setCorrectAnswer(correctAnswer);
        db.quizLevelQuestionDao().insertAll(q);
    }

    /**
     * The outline colour in the default state; the cast fails if the view is not a MaterialButton.
     */
    private static int stroke(View answer) {
        return ((MaterialButton) answer).getStrokeColor().getDefaultColor();
    }
}
