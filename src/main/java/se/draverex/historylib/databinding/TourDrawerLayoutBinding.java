/*
 * Wraps the tour drawer layout so callers reach its views as typed fields. inflate builds the view
 * tree from R.layout.tour_drawer_layout and passes it to bind, which resolves each view once and
 * stores it. The root itself serves as the settings drawer, so only the menu list is searched for.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class TourDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsDrawer;

  @NonNull
  public final RecyclerView tourMenuItems;

  private TourDrawerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsDrawer, @NonNull RecyclerView tourMenuItems) {
    this.rootView = rootView;
    this.settingsDrawer = settingsDrawer;
    this.tourMenuItems = tourMenuItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so parent only supplies layout parameters. The add
    // happens on the next line only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.tour_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // settingsDrawer is the root cast, not a lookup, so this field and getRoot() return the same
      // LinearLayout. A root of another class fails here with ClassCastException.
      LinearLayout settingsDrawer = (LinearLayout) rootView;

      id = R.id.tour_menu_items;
      RecyclerView tourMenuItems = rootView.findViewById(id);
      if (tourMenuItems == null) {
        break missingId;
      }

      return new TourDrawerLayoutBinding((LinearLayout) rootView, settingsDrawer, tourMenuItems);
    }
    // id still holds the lookup that failed, so the message names the missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
