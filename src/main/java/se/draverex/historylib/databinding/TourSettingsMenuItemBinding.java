package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import se.draverex.historylib.R;

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Binding for tour_settings_menu_item; the card, icon and name are all required.
 */
public final class TourSettingsMenuItemBinding implements d40 {
  @z3
  private final LinearLayout rootView;

  @z3
  public final CardView cardView;

  @z3
  public final ImageView itemIcon;

  @z3
  public final TextView itemName;

  private TourSettingsMenuItemBinding(@z3 LinearLayout rootView, @z3 CardView cardView,
      @z3 ImageView itemIcon, @z3 TextView itemName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @z3
  public LinearLayout getRoot() {
    return rootView;
  }

  @z3
  public static TourSettingsMenuItemBinding inflate(@z3 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @z3
  public static TourSettingsMenuItemBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tour_settings_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static TourSettingsMenuItemBinding bind(@z3 View rootView) {
    int id;
    missingId: {
      // Lookups run card, icon, then name; the first one missing ends the block, and its ID is
      // named in the exception.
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

      return new TourSettingsMenuItemBinding((LinearLayout) rootView, cardView, itemIcon, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
