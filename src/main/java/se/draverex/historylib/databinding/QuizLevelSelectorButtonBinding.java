/*
 * Wraps the quiz_level_selector_button layout, giving typed access to its ConstraintLayout root
 * and its single MaterialButton. The inflate overloads create the layout, optionally add it to a
 * parent, then hand the root to bind, which finds the button by id or throws a
 * NullPointerException naming it.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class QuizLevelSelectorButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton quizLevelButton;

  private QuizLevelSelectorButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton quizLevelButton) {
    this.rootView = rootView;
    this.quizLevelButton = quizLevelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static QuizLevelSelectorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizLevelSelectorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.quiz_level_selector_button, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizLevelSelectorButtonBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Only one child is required, so the failure message can only ever name quiz_level_button.
      id = R.id.quiz_level_button;
      MaterialButton quizLevelButton = rootView.findViewById(id);
      if (quizLevelButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new QuizLevelSelectorButtonBinding((ConstraintLayout) rootView, quizLevelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
