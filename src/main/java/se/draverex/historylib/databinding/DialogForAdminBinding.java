package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Views of the dialog_for_admin layout. Both fields are non-null once bind returns.
 */
public final class DialogForAdminBinding implements d40 {
  @z3
  private final ConstraintLayout rootView;

  @z3
  public final EditText password;

  @z3
  public final TextView textView;

  private DialogForAdminBinding(@z3 ConstraintLayout rootView, @z3 EditText password,
      @z3 TextView textView) {
    this.rootView = rootView;
    this.password = password;
    this.textView = textView;
  }

  @Override
  @z3
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @z3
  public static DialogForAdminBinding inflate(@z3 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @z3
  public static DialogForAdminBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so bind always receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_for_admin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static DialogForAdminBinding bind(@z3 View rootView) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogForAdminBinding((ConstraintLayout) rootView, password, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
