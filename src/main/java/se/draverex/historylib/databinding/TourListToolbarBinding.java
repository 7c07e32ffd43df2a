package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import se.draverex.historylib.R;

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Binding for tour_list_toolbar, which must contain a platform android.widget.Toolbar with the ID
 * toolbar.
 */
public final class TourListToolbarBinding implements d40 {
  @z3
  private final LinearLayout rootView;

  @z3
  public final Toolbar toolbar;

  private TourListToolbarBinding(@z3 LinearLayout rootView, @z3 Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @z3
  public LinearLayout getRoot() {
    return rootView;
  }

  @z3
  public static TourListToolbarBinding inflate(@z3 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @z3
  public static TourListToolbarBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_list_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static TourListToolbarBinding bind(@z3 View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // findViewById infers Toolbar here; a different toolbar class under this ID makes the
      // assignment throw ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new TourListToolbarBinding((LinearLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
