/*
 * Binds the numeric keypad layout: ten digit buttons, two image buttons, a guideline, a plain view
 * and a text view, all under a ConstraintLayout root. inflate builds the tree from R.layout.numpad
 * and passes the root to bind. bind checks all fifteen ids in a fixed order and stops at the first
 * one absent. Only when every lookup succeeds does it cast the root and build the binding through
 * the positional constructor.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class NumpadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final ImageButton checkCodeButton;

  @NonNull
  public final ImageButton eraseButton;

  @NonNull
  public final Guideline guideline;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries the
   * numpadShadowView id.
   */
  @NonNull
  public final View numpadShadowView;

  @NonNull
  public final TextView numpadTextView;

  /**
   * Arguments are purely positional and ten of them share the Button type, so swapping two digits
   * in the call from bind would still compile and would silently wire the wrong button to the
   * wrong field.
   */
  private NumpadBinding(@NonNull ConstraintLayout rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button8, @NonNull Button button9,
      @NonNull ImageButton checkCodeButton, @NonNull ImageButton eraseButton,
      @NonNull Guideline guideline, @NonNull View numpadShadowView,
      @NonNull TextView numpadTextView) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.checkCodeButton = checkCodeButton;
    this.eraseButton = eraseButton;
    this.guideline = guideline;
    this.numpadShadowView = numpadShadowView;
    this.numpadTextView = numpadTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A caller asking to attach must pass a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.numpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumpadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run from button0 through numpadTextView, so when several ids are absent only the
      // earliest is reported; for example, a layout lacking both button3 and eraseButton fails
      // naming button3.
      id = R.id.button0;
      Button button0 = rootView.findViewById(id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = rootView.findViewById(id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = rootView.findViewById(id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = rootView.findViewById(id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = rootView.findViewById(id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.checkCodeButton;
      ImageButton checkCodeButton = rootView.findViewById(id);
      if (checkCodeButton == null) {
        break missingId;
      }

      id = R.id.eraseButton;
      ImageButton eraseButton = rootView.findViewById(id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findViewById is generic, so the cast to Guideline happens at this assignment; a view of
      // another class under this id throws ClassCastException here instead of breaking out.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.numpadShadowView;
      View numpadShadowView = rootView.findViewById(id);
      if (numpadShadowView == null) {
        break missingId;
      }

      id = R.id.numpadTextView;
      TextView numpadTextView = rootView.findViewById(id);
      if (numpadTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout passes every
      // child check and only then throws ClassCastException.
      return new NumpadBinding((ConstraintLayout) rootView, button0, button1, button2, button3,
          button4, button5, button6, button7, button8, button9, checkCodeButton, eraseButton,
          guideline, numpadShadowView, numpadTextView);
    }
    // Resolving the name needs the root's Resources, which turns the raw int into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
