/*
 * Wraps the quiz_standing layout: a title and a result TextView plus a ScrollView whose inner
 * LinearLayout is exposed as scrollViewLayout, all under a ConstraintLayout root. inflate creates
 * the tree and calls bind, which looks up four ids in order and returns the binding or throws a
 * NullPointerException naming the first one missing.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class QuizStandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView result;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Exposed apart from scrollView so callers can add children to this LinearLayout directly; a
   * ScrollView itself takes at most one direct child.
   */
  @NonNull
  public final LinearLayout scrollViewLayout;

  @NonNull
  public final TextView title;

  private QuizStandingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView result,
      @NonNull ScrollView scrollView, @NonNull LinearLayout scrollViewLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.result = result;
    this.scrollView = scrollView;
    this.scrollViewLayout = scrollViewLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizStandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizStandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.quiz_standing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizStandingBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Order matters only for the error: with scrollView and title both missing, the message
      // names scrollView.
      id = R.id.result;
      TextView result = rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      // scrollViewLayout is later found through rootView, not through scrollView, so bind succeeds
      // as long as it is somewhere in the tree.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      LinearLayout scrollViewLayout = rootView.findViewById(id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs last; a root that isn't a ConstraintLayout fails here with
      // ClassCastException after all lookups pass.
      return new QuizStandingBinding((ConstraintLayout) rootView, result, scrollView,
          scrollViewLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
