/*
 * Lists the quiz levels of the current tour as buttons and saves the level the user taps for that
 * tour. Each onResume looks up the current tour, clears the level container and inflates one
 * button per level that DatabaseHandler returns. Each new button is stacked below the previous one
 * with ConstraintLayout constraints. Tapping a button stores the level name through
 * Utils.saveQuizLevel, next to Utils.getQuizLevel, which the question and standing fragments call.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.QuizLevelSelectorBinding;
import se.draverex.historylib.util.Utils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class QuizLevelSelectorFragment extends Fragment {
    public static final String TAG = QuizLevelSelectorFragment.class.getSimpleName();
    private QuizLevelSelectorBinding binding;
    /**
     * Set on each onResume. The click listeners read this field at tap time, so they use the tour
     * of the latest resume.
     */
    private Tour tour;

    private void addLevelButton(QuizLevel quizLevel) {
        // The new view is inflated with the root as parent only to get matching layout params, and
        // is then added to the level container by hand. The cast to ConstraintLayout.LayoutParams
        // relies on those params.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout levelContainer = (ConstraintLayout) binding.getRoot().findViewById(R.id.quiz_level_container);
        View tmpLevelView = inflater.inflate(R.layout.quiz_level_selector_button, binding.getRoot(), false);
        // Each button goes below the one added before it, so the levels do not lie on top of each
        // other.
        tmpLevelView.setId(View.generateViewId());
        // The id is set before linking so that a later button can point at this one. The first
        // button keeps its layout-defined constraints, while the third, for example, is pinned
        // below the second's id.
        if (levelContainer.getChildCount() > 0) {
            ((ConstraintLayout.LayoutParams) tmpLevelView.getLayoutParams()).topToBottom =
                    levelContainer.getChildAt(levelContainer.getChildCount() - 1).getId();
        }

        MaterialButton levelButton = (MaterialButton) tmpLevelView.findViewById(R.id.quiz_level_button);
        levelButton.setText(quizLevel.getLevelName());
        levelButton.setOnClickListener(view -> {
            Log.d(TAG, "select level " + quizLevel.getLevelName());
            Utils.saveQuizLevel(getContext(), tour, quizLevel.getLevelName());
        });
        levelContainer.addView(tmpLevelView);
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
        binding = QuizLevelSelectorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no current tour, no buttons are added. The buttons of an earlier resume are dropped
        // first.
        tour = Utils.getCurrentTour(AttractionApplication.getContext());
        if (tour != null) {
            binding.quizLevelContainer.removeAllViews();
            List<QuizLevel> levels = DatabaseHandler.getInstance().quizLevelsFor(tour);
            for (QuizLevel level : levels) {
                addLevelButton(level);
            }
        }
    }
}
