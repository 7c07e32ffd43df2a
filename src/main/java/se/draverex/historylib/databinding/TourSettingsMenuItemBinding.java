/*
 * Binds one settings menu entry, a card holding an icon and a name under a LinearLayout root.
 * inflate builds it from R.layout.tour_settings_menu_item, while bind can wrap a tree inflated
 * elsewhere. Each view is found once, and a missing id aborts with an exception naming that
 * resource.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class TourSettingsMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private TourSettingsMenuItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView itemIcon, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching when requested requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.tour_settings_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourSettingsMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // TourListItemBinding uses the same card_view id. Lookups search only this root's subtree,
      // so the shared name does not clash between the two bindings.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws.
      return new TourSettingsMenuItemBinding((LinearLayout) rootView, cardView, itemIcon, itemName);
    }
    // id holds whichever of the three lookups failed first, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
