/*
 * Builds a results screen for the quiz of the current tour. It shows one read-only card per
 * question at the saved level, with the user's answer marked, plus a line giving the number
 * correct out of the number of questions. onResume first removes the cards it added before, which
 * resultViews tracks, and then calls prepareResults. prepareResults walks every place of the tour
 * and its questions, looks up the saved answer for each place, and calls createResultView to
 * inflate and fill a card inside the scroll view's layout.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.QuizStandingBinding;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import androidx.annotation.Nullable;
import javax.inject.Inject;
import androidx.annotation.NonNull;

public class QuizStandingFragment extends Fragment {
    public static final String TAG = QuizStandingFragment.class.getSimpleName();
    private QuizStandingBinding binding;
    private ScrollView scrollView;
    private LinearLayout scrollViewLayout;
    /**
     * Holds exactly the cards this fragment added, so onResume removes only those and leaves any
     * other children of scrollViewLayout in place.
     */
    private final List<View> resultViews = new ArrayList<>();
    private Tour tour;

    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;

    /**
     * Inflates the card with scrollViewLayout as parent for its layout params, without attaching
     * it, and then fills the texts. It disables all four buttons so the card is display-only and
     * colors the stroke of the user's answer only. A userAnswer of -1, or any value outside 1–4,
     * matches no case and leaves every button plain.
     */
    private void createResultView(Place place, QuizLevelQuestion quizLevelQuestion, int userAnswer) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.quiz_result_item, scrollViewLayout, false);
        TextView placeTitle = (TextView) view.findViewById(R.id.place_title);
        TextView question = (TextView) view.findViewById(R.id.question);
        MaterialButton answer1 = (MaterialButton) view.findViewById(R.id.answer1);
        MaterialButton answer2 = (MaterialButton) view.findViewById(R.id.answer2);
        MaterialButton answer3 = (MaterialButton) view.findViewById(R.id.answer3);
        MaterialButton answer4 = (MaterialButton) view.findViewById(R.id.answer4);

        placeTitle.setText(place.getTitle());
        question.setText(quizLevelQuestion.getQuestion());
        answer1.setText(quizLevelQuestion.getAnswer1());
        answer2.setText(quizLevelQuestion.getAnswer2());
        answer3.setText(quizLevelQuestion.getAnswer3());
        answer4.setText(quizLevelQuestion.getAnswer4());

        answer1.setEnabled(false);
        answer2.setEnabled(false);
        answer3.setEnabled(false);
        answer4.setEnabled(false);

        switch (userAnswer) {
            case 1:
                if (quizLevelQuestion.getCorrectAnswer() == userAnswer) {
                    answer1.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                } else {
                    answer1.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                }
                break;
            case 2:
                if (quizLevelQuestion.getCorrectAnswer() == userAnswer) {
                    answer2.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                } else {
                    answer2.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                }
                break;
            case 3:
                if (quizLevelQuestion.getCorrectAnswer() == userAnswer) {
                    answer3.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                } else {
                    answer3.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                }
                break;
            case 4:
                if (quizLevelQuestion.getCorrectAnswer() == userAnswer) {
                    answer4.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                } else {
                    answer4.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                }
                break;
        }

        scrollViewLayout.addView(view);
        resultViews.add(view);
    }

    /**
     * Answers are kept per place, keyed by getHmsPlaceId, so a place with two questions at the
     * level compares the same saved answer against both. A null map counts as no answers at all.
     */
    private void prepareResults() {
        tour = Utils.getCurrentTour(AttractionApplication.getContext());
        int correctAnswers = 0;
        int answeredQuestions = 0;
        String levelName = Utils.getQuizLevel(AttractionApplication.getContext(), tour);
        Map<String, Integer> quizAnswers = Utils.getAllQuizAnswers(AttractionApplication.getContext(), tour);
        List<Place> places = DatabaseHandler.getInstance().placesFor(tour.getId());
        for (Place place : places) {
            List<QuizLevelQuestion> questions = DatabaseHandler.getInstance().quizQuestionsFor(place);
            for (QuizLevelQuestion question : questions) {
                if (levelName.equals(question.getLevelName())) {
                    // Counts every question at the level, answered or not, as the denominator of
                    // the result line. For example, five places with one question each and three
                    // correct saved answers pass 3 and 5 to the format string.
                    ++answeredQuestions;
                    // Stays -1 when the place has no saved answer, and such a question is never
                    // counted as correct.
                    int userAnswer = -1;
                    if (quizAnswers != null && quizAnswers.containsKey(place.getHmsPlaceId())) {
                        userAnswer = quizAnswers.get(place.getHmsPlaceId());
                        if (userAnswer == question.getCorrectAnswer()) {
                            ++correctAnswers;
                        }
                    }
                    createResultView(place, question, userAnswer);
                }
            }
        }
        // The format string receives the correct count first and the question count second.
        String resultText = getResources().getString(R.string.quiz_standings_result_text, correctAnswers, answeredQuestions);
        binding.result.setText(resultText);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AttractionApplication app = (AttractionApplication) context.getApplicationContext();
        app.hmsAppComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizStandingBinding.inflate(inflater, container, false);
        scrollView = binding.scrollView;
        scrollViewLayout = binding.scrollViewLayout;
        binding.title.setText(getResources().getText(R.string.quiz_standings_result));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing the old cards before prepareResults keeps repeated resumes from stacking
        // duplicate cards.
        for (View resultView : resultViews) {
            scrollViewLayout.removeView(resultView);
        }
        resultViews.clear();
        prepareResults();
    }
}
