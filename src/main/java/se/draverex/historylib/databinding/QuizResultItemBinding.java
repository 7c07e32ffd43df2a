/*
 * Wraps the quiz_result_item layout: a question and a placeTitle TextView, four answer
 * MaterialButtons and a vertical Guideline under a ConstraintLayout root. Callers get it through
 * inflate, which creates the view tree and feeds its root to bind, or call bind directly on a view
 * inflated elsewhere. bind resolves seven ids in a fixed order and throws a NullPointerException
 * naming the first one absent, so a returned binding always has every field set.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class QuizResultItemBinding implements ViewBinding {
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

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView question;

  private QuizResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton answer1, @NonNull MaterialButton answer2,
      @NonNull MaterialButton answer3, @NonNull MaterialButton answer4,
      @NonNull Guideline guidelineVertical, @NonNull TextView placeTitle,
      @NonNull TextView question) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.guidelineVertical = guidelineVertical;
    this.placeTitle = placeTitle;
    this.question = question;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout; every call returns that
   * one instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With the inflater's attachToRoot false, parent is used only to derive layout params, so the
   * root's sizing attributes from the layout still apply.
   */
  @NonNull
  public static QuizResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quiz_result_item, parent, false);
    // Passing true with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation itself; it works on any view tree that has a ConstraintLayout root and
   * contains all seven ids.
   */
  @NonNull
  public static QuizResultItemBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Ids are checked in this order; with answer2 and question both missing, the message names
      // answer2.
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

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = rootView.findViewById(id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // place_title is also used in reduced_player; resource ids are shared across layouts, but
      // findViewById here only sees views under this rootView.
      id = R.id.place_title;
      TextView placeTitle = rootView.findViewById(id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new QuizResultItemBinding((ConstraintLayout) rootView, answer1, answer2, answer3,
          answer4, guidelineVertical, placeTitle, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
