package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import se.draverex.historylib.R;

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Holds typed references to the views of tour_drawer_layout, looked up once when bound.
 */
public final class TourDrawerLayoutBinding implements d40 {
  @z3
  private final LinearLayout rootView;

  @z3
  public final LinearLayout settingsDrawer;

  @z3
  public final RecyclerView tourMenuItems;

  private TourDrawerLayoutBinding(@z3 LinearLayout rootView,
      @z3 LinearLayout settingsDrawer, @z3 RecyclerView tourMenuItems) {
    this.rootView = rootView;
    this.settingsDrawer = settingsDrawer;
    this.tourMenuItems = tourMenuItems;
  }

  @Override
  @z3
  public LinearLayout getRoot() {
    return rootView;
  }

  @z3
  public static TourDrawerLayoutBinding inflate(@z3 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @z3
  public static TourDrawerLayoutBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.tour_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static TourDrawerLayoutBinding bind(@z3 View rootView) {
    int id;
    missingId: {
      // The drawer is the root view itself, so it needs no lookup; this cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout settingsDrawer = (LinearLayout) rootView;

      id = R.id.tour_menu_items;
      RecyclerView tourMenuItems = rootView.findViewById(id);
      if (tourMenuItems == null) {
        break missingId;
      }

      return new TourDrawerLayoutBinding((LinearLayout) rootView, settingsDrawer, tourMenuItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
