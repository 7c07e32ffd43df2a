package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import se.draverex.historylib.R;
import se.draverex.historylib.customview.RatioImageView;

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Binding for tour_list_header; its only required child is the logo.
 */
public final class TourListHeaderBinding implements d40 {
  @z3
  private final LinearLayout rootView;

  @z3
  public final RatioImageView logo;

  private TourListHeaderBinding(@z3 LinearLayout rootView, @z3 RatioImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @z3
  public LinearLayout getRoot() {
    return rootView;
  }

  @z3
  public static TourListHeaderBinding inflate(@z3 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @z3
  public static TourListHeaderBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.tour_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static TourListHeaderBinding bind(@z3 View rootView) {
    int id;
    // On a null logo the block exits, and the exception below reports R.id.logo by name.
    missingId: {
      id = R.id.logo;
      RatioImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      return new TourListHeaderBinding((LinearLayout) rootView, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
