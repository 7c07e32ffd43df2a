/*
 * Binds the tour list header layout, whose LinearLayout root contains a RatioImageView with id
 * logo, and exposes that image as the logo field. inflate builds the tree from
 * R.layout.tour_list_header and passes it to bind; bind alone can wrap a tree inflated elsewhere.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import se.draverex.historylib.R;
import se.draverex.historylib.customview.RatioImageView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class TourListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView logo;

  private TourListHeaderBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Asking to attach with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.tour_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      RatioImageView logo = rootView.findViewById(id);
      // A missing logo breaks to the error path, which throws with the logo resource name, so no
      // partial binding is ever returned.
      if (logo == null) {
        break missingId;
      }

      return new TourListHeaderBinding((LinearLayout) rootView, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
