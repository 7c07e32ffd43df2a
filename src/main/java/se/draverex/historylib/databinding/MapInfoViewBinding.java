/*
 * Exposes the image view and title view of the map info view layout. inflate builds the tree from
 * R.layout.map_info_view and hands the root to bind. bind looks up both children in order and
 * throws a NullPointerException carrying the resource name of the first one missing. If both are
 * found, it casts the root to RelativeLayout.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class MapInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mapInfoViewImageView;

  @NonNull
  public final TextView mapInfoViewTitle;

  private MapInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mapInfoViewImageView, @NonNull TextView mapInfoViewTitle) {
    this.rootView = rootView;
    this.mapInfoViewImageView = mapInfoViewImageView;
    this.mapInfoViewTitle = mapInfoViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only supplies layout params; attaching is done separately so the
    // method returns the binding's own root either way.
    View root = inflater.inflate(R.layout.map_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.map_info_view_image_view;
      ImageView mapInfoViewImageView = rootView.findViewById(id);
      if (mapInfoViewImageView == null) {
        break missingId;
      }

      id = R.id.map_info_view_title;
      TextView mapInfoViewTitle = rootView.findViewById(id);
      if (mapInfoViewTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so a missing child is reported before a wrong
      // root type would surface as a ClassCastException from this cast.
      return new MapInfoViewBinding((RelativeLayout) rootView, mapInfoViewImageView,
          mapInfoViewTitle);
    }
    // The name comes from the id that failed, not from the variable, so the message stays correct
    // whichever of the two lookups broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
