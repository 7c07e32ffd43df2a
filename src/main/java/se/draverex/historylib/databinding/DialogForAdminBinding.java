/*
 * Wraps an inflated dialog_for_admin layout and exposes its password EditText and a TextView under
 * a ConstraintLayout root. inflate creates the view tree and hands it to bind, which resolves each
 * child once and builds the binding. The private constructor makes bind the only way to get one.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class DialogForAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView textView;

  private DialogForAdminBinding(@NonNull ConstraintLayout rootView, @NonNull EditText password,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.password = password;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; attachToParent alone decides whether addView is called below.
    View root = inflater.inflate(R.layout.dialog_for_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, password then textView, so when both are absent only password's
   * resource name appears in the exception. The final cast throws ClassCastException if rootView
   * is not a ConstraintLayout, even when both children are found.
   */
  @NonNull
  public static DialogForAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.password;
      EditText password = (EditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new DialogForAdminBinding((ConstraintLayout) rootView, password, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
