/*
 * Binds the language_list_item layout, a LinearLayout root holding a single Switch, so callers can
 * reach the switch without looking it up. Either inflate overload ends in bind, and bind can also
 * wrap a row view that already exists.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class LanguageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch languageListSwitch;

  private LanguageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Switch languageListSwitch) {
    this.rootView = rootView;
    this.languageListSwitch = languageListSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params; the row is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the exception always names language_list_switch. A root that is not a
   * LinearLayout instead throws ClassCastException at the constructor call.
   */
  @NonNull
  public static LanguageListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.language_list_switch;
      Switch languageListSwitch = (Switch) rootView.findViewById(id);
      if (languageListSwitch == null) {
        break missingId;
      }

      return new LanguageListItemBinding((LinearLayout) rootView, languageListSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
