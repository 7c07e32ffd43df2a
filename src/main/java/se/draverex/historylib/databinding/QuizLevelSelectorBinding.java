/*
 * Wraps the quiz_level_selector layout so callers reach its ConstraintLayout root, its guideline
 * and quizLevelContainer as typed fields instead of repeated lookups. Both inflate overloads end
 * in bind, which looks up each child by id and either builds the binding or throws a
 * NullPointerException naming the first id not found. Fields are final and set once, so a binding
 * always refers to the views of one inflation.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class QuizLevelSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout quizLevelContainer;

  private QuizLevelSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout quizLevelContainer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.quizLevelContainer = quizLevelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached, without layout params
   * from any container, and the caller must add it somewhere itself.
   */
  @NonNull
  public static QuizLevelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizLevelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so the inflater can build layout params;
    // with attachToRoot true the inflater would return parent instead of this layout's root, and
    // bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.quiz_level_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate never
      // takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding both ids, but rootView must be the ConstraintLayout root or the
   * cast below throws ClassCastException.
   */
  @NonNull
  public static QuizLevelSelectorBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so when both ids are absent the message names guideline.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.quiz_level_container;
      ConstraintLayout quizLevelContainer = rootView.findViewById(id);
      if (quizLevelContainer == null) {
        break missingId;
      }

      return new QuizLevelSelectorBinding((ConstraintLayout) rootView, guideline,
          quizLevelContainer);
    }
    // getResourceName turns the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
