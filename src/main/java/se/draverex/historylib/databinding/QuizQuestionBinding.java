/*
 * Wraps the quiz_question layout: four answer MaterialButtons, a level and a question TextView,
 * plus the two Barriers and the vertical Guideline among them, all under a ConstraintLayout root.
 * inflate builds the view tree and passes its root to bind; bind looks up nine ids in turn and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id missing. Fields are final and set once in the private constructor, so a binding always refers
 * to the views of a single inflation.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class QuizQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton answer1;

  @NonNull
  public final MaterialButton answer2;

  @NonNull
  public final MaterialButton answer3;

  @NonNull
  public final MaterialButton answer4;

  /**
   * Barrier and Guideline are invisible ConstraintLayout helpers, yet bind treats them as required
   * like the buttons, so removing one from the layout makes binding throw.
   */
  @NonNull
  public final Barrier barrierAnswer1And2;

  @NonNull
  public final Barrier barrierBottomAnswer3And4;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView quizQuestion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private QuizQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton answer1,
      @NonNull MaterialButton answer2, @NonNull MaterialButton answer3,
      @NonNull MaterialButton answer4, @NonNull Barrier barrierAnswer1And2,
      @NonNull Barrier barrierBottomAnswer3And4, @NonNull Guideline guidelineVertical,
      @NonNull TextView level, @NonNull TextView quizQuestion) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.barrierAnswer1And2 = barrierAnswer1And2;
    this.barrierBottomAnswer3And4 = barrierBottomAnswer3And4;
    this.guidelineVertical = guidelineVertical;
    this.level = level;
    this.quizQuestion = quizQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without parent layout
   * params.
   */
  @NonNull
  public static QuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the quiz_question root, which bind
    // needs, and not parent.
    View root = inflater.inflate(R.layout.quiz_question, parent, false);
    // Adding here rather than through the inflater keeps root pointing at this layout; parent must
    // not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizQuestionBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups follow this order; e.g. if both answer3 and level are missing, the message names
      // answer3 because its check runs first.
      id = R.id.answer1;
      MaterialButton answer1 = rootView.findViewById(id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      MaterialButton answer2 = rootView.findViewById(id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      MaterialButton answer3 = rootView.findViewById(id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer4;
      MaterialButton answer4 = rootView.findViewById(id);
      if (answer4 == null) {
        break missingId;
      }

      id = R.id.barrier_answer_1_and_2;
      Barrier barrierAnswer1And2 = rootView.findViewById(id);
      if (barrierAnswer1And2 == null) {
        break missingId;
      }

      id = R.id.barrier_bottom_answer_3_and_4;
      Barrier barrierBottomAnswer3And4 = rootView.findViewById(id);
      if (barrierBottomAnswer3And4 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = rootView.findViewById(id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so level and quiz_question may sit
      // at any depth in the tree.
      id = R.id.level;
      TextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.quiz_question;
      TextView quizQuestion = rootView.findViewById(id);
      if (quizQuestion == null) {
        break missingId;
      }

      // The cast runs only after all nine checks pass, so a wrong root type shows up as
      // ClassCastException only when every id was found.
      return new QuizQuestionBinding((ConstraintLayout) rootView, answer1, answer2, answer3,
          answer4, barrierAnswer1And2, barrierBottomAnswer3And4, guidelineVertical, level,
          quizQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
