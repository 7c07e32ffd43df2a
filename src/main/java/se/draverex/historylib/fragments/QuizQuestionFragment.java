/*
 * Shows the quiz question of the current place at the level saved for the current tour, and
 * records the user's answer. onResume fills the question and the four answer texts from the
 * matching database row, keeps its correct answer, and then replays any answer already saved for
 * this tour and place. Each answer button parses its view tag into a choice and passes it to
 * processChoice. processChoice saves the choice, disables all four buttons and colors the stroke
 * of the chosen one only. A new tap and a restored answer take the same path.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.QuizQuestionBinding;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import androidx.annotation.Nullable;
import javax.inject.Inject;
import androidx.annotation.NonNull;

public class QuizQuestionFragment extends Fragment {

    public final static String TAG = QuizQuestionFragment.class.getSimpleName();
    private QuizQuestionBinding binding;
    /**
     * Stays 0 unless a question at the saved level was found. With 0, every choice is drawn as incorrect.
     */
    private int correctAnswer;

    /**
     * Supplies the current place; processChoice and onResume only read its value and do not
     * observe it.
     */
    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;

    /**
     * The answer is saved before the views change, so it is stored even when the tag is out of
     * range. Disabling all four buttons allows one choice per visit. Only the chosen button gets a
     * color: with tag 3 and correctAnswer 2, answer3 turns to the incorrect color and answer2
     * stays plain.
     */
    private void processChoice(int tag) {
        Log.d(TAG, "Received tag " + tag);

        Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
        Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();

        Utils.saveQuizAnswer(AttractionApplication.getContext(), tour, place, tag);

        binding.answer1.setEnabled(false);
        binding.answer2.setEnabled(false);
        binding.answer3.setEnabled(false);
        binding.answer4.setEnabled(false);

        switch (tag) {
            case 1:
                if (tag == correctAnswer)
                    binding.answer1.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                else
                    binding.answer1.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                break;
            case 2:
                if (tag == correctAnswer)
                    binding.answer2.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                else
                    binding.answer2.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                break;
            case 3:
                if (tag == correctAnswer)
                    binding.answer3.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                else
                    binding.answer3.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                break;
            case 4:
                if (tag == correctAnswer)
                    binding.answer4.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.correctAnswer)));
                else
                    binding.answer4.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.incorrectAnswer)));
                break;
            // Tags outside 1–4 change no stroke, but the buttons stay disabled.
            default:
                Log.d(TAG, "received invalid choice " + tag);
        }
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
        binding = QuizQuestionBinding.inflate(inflater, container, false);

        binding.answer1.setOnClickListener(view -> {
            // The tag must be a numeric string: parseInt throws NumberFormatException otherwise,
            // and a tag that is not a String fails the cast.
            int tag = Integer.parseInt((String) view.getTag());
            processChoice(tag);
        });
        binding.answer2.setOnClickListener(view -> {
            int tag = Integer.parseInt((String) view.getTag());
            processChoice(tag);
        });
        binding.answer3.setOnClickListener(view -> {
            int tag = Integer.parseInt((String) view.getTag());
            processChoice(tag);
        });
        binding.answer4.setOnClickListener(view -> {
            int tag = Integer.parseInt((String) view.getTag());
            processChoice(tag);
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no current place yet, nothing is filled or restored and the layout's texts remain.
        Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();
        if (place == null) {
            return;
        }
        List<QuizLevelQuestion> questions = DatabaseHandler.getInstance().quizQuestionsFor(place);

        Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
        String levelName = Utils.getQuizLevel(AttractionApplication.getContext(), tour);
        // The texts are filled from the question at the saved level. Without one, the layout's own
        // texts stay.
        for (QuizLevelQuestion question : questions) {
            // Each matching question overwrites the views, so if several share the level, the last
            // one in the list is shown.
            if (!levelName.equals(question.getLevelName())) continue;
            correctAnswer = question.getCorrectAnswer();
            binding.quizQuestion.setText(question.getQuestion());
            binding.level.setText(question.getLevelName());
            binding.answer1.setText(question.getAnswer1());
            binding.answer2.setText(question.getAnswer2());
            binding.answer3.setText(question.getAnswer3());
            binding.answer4.setText(question.getAnswer4());
        }

        // -1 means no saved answer. Any other value is replayed through processChoice, which saves
        // it again and locks the buttons.
        int previouslyAnsweredQuestion = Utils.getQuizAnswer(AttractionApplication.getContext(), tour, place);
        if (previouslyAnsweredQuestion != -1) {
            processChoice(previouslyAnsweredQuestion);
        }
    }
}
