/*
 * Inflates the confirm_dialog layout and keeps typed references to its two EditText fields, pass1
 * and pass2, and its warning TextView, so callers avoid repeated lookups. Both inflate overloads
 * end in bind, which finds each child by id once and fails on the first absent one. The
 * constructor is private, so bind is the only way to get an instance. All references are final, so
 * a binding stays tied to the one view tree it was built from.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pass1;

  @NonNull
  public final EditText pass2;

  @NonNull
  public final TextView warning;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText pass1,
      @NonNull EditText pass2, @NonNull TextView warning) {
    this.rootView = rootView;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while parent is still given
    // so its layout params apply. Attaching happens below, and only on request. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.pass1;
      EditText pass1 = (EditText) rootView.findViewById(id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass2;
      EditText pass2 = (EditText) rootView.findViewById(id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = (TextView) rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((LinearLayout) rootView, pass1, pass2, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
