/*
 * Shows a list of menu entries as cards in a RecyclerView. onBindViewHolder turns each entry's
 * menu enum into a label and an icon, then wires the card so a tap passes that entry to the click
 * listener. The listener is held only weakly, so the adapter does not keep it alive, and taps
 * after it is gone do nothing. updateMenuItems swaps in a new list and redraws every row.
 */
package se.draverex.historylib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import se.draverex.historylib.R;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.listeners.OnItemClickListener;

import androidx.annotation.NonNull;

public class TourSettingsMenuAdapter extends RecyclerView.Adapter<TourSettingsMenuAdapter.MenuItem> {
  /**
   * The caller's list is kept as given, not copied, and getItemCount reads its size each time.
   */
  private List<MenuItemHolder> menuItemHolders;
  private final WeakReference<OnItemClickListener> listener;

  /**
   * Caches the card, label and icon views once per inflated row, so binding does not search the
   * layout again.
   */
  public static class MenuItem extends RecyclerView.ViewHolder {
    public CardView cv;
    public TextView itemTextView;
    public ImageView itemIcon;

    public MenuItem(View view) {
      super(view);
      cv = view.findViewById(R.id.card_view);
      itemTextView = view.findViewById(R.id.item_name);
      itemIcon = view.findViewById(R.id.item_icon);
    }
    /**
     * The reference is checked at tap time, so a tap after the listener has been collected is
     * ignored.
     */
    public void bind(final MenuItemHolder item, WeakReference<OnItemClickListener> listener) {
      cv.setOnClickListener(v -> {
        if (listener.get() != null) {
          listener.get().onItemClick(item);
        }
      });
    }
  }

  public TourSettingsMenuAdapter(List<MenuItemHolder> menuItemHolders, OnItemClickListener listener) {
    this.menuItemHolders = menuItemHolders;
    this.listener = new WeakReference<>(listener);
  }

  @Override
  public int getItemCount() {
    return menuItemHolders.size();
  }

  @Override
  @NonNull
  public MenuItem onCreateViewHolder(ViewGroup viewGroup, int i) {
    // attachToRoot is false because the RecyclerView adds the row view itself.
    View v = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.tour_settings_menu_item, viewGroup, false);
    return new MenuItem(v);
  }

  @Override
  public void onBindViewHolder(@NonNull MenuItem menuItem, int i) {
    MenuItemHolder item = menuItemHolders.get(i);

    // Holders are recycled, so an enum value with no case here keeps the text and icon from the
    // row this holder showed before.
    switch (item.getMenuItemEnum()) {
      case MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR:
        menuItem.itemTextView.setText(R.string.map_menu_item_tour_mylocation);
        menuItem.itemIcon.setImageResource(R.drawable.zoom_in_on_me_and_the_guide_1);
        break;
      case MENU_ITEM_ZOOM_IN_ON_TOUR:
        menuItem.itemTextView.setText(R.string.map_menu_item_tour);
        menuItem.itemIcon.setImageResource(R.drawable.zoom_in_on_guide_1);
        break;
      case MENU_ITEM_MAP_MODE:
        menuItem.itemTextView.setText(R.string.map_menu_item_satellite);
        menuItem.itemIcon.setImageResource(R.drawable.settings_change_map_mode);
        break;
      case MENU_ITEM_CLEAR_VISITED:
        menuItem.itemTextView.setText(R.string.map_menu_item_clear_visited);
        menuItem.itemIcon.setImageResource(R.drawable.cross);
        break;
      // This case and several below set only the text. The icon view is cleared so it shows no
      // image.
      case MENU_ITEM_ADD_TOUR_WIFI:
        menuItem.itemTextView.setText(R.string.connect_to_wifi);
        menuItem.itemIcon.setImageDrawable(null);
        break;
      case MENU_ITEM_QUIZ_RESET:
        menuItem.itemTextView.setText(R.string.quiz_reset_score);
        menuItem.itemIcon.setImageResource(R.drawable.cross);
        break;
      case MENU_ITEM_QUIZ_CHANGE_LEVEL:
        menuItem.itemTextView.setText(R.string.quiz_change_level);
        menuItem.itemIcon.setImageDrawable(null);
        break;
      case MENU_ITEM_OPEN_REMOTE_CONTROL:
        // These two labels are literal strings, not string resources, so they are the same in
        // every language.
        menuItem.itemTextView.setText("Admin");
        menuItem.itemIcon.setImageResource(R.drawable.settings_change_map_mode);
        break;
      case MENU_ITEM_CRASH_APP:
        menuItem.itemTextView.setText("Crash app");
        menuItem.itemIcon.setImageDrawable(null);
        break;
      case MENU_ITEM_NAVIGATE_TO_START:
        menuItem.itemTextView.setText(R.string.tour_menu_navigate_to_start);
        menuItem.itemIcon.setImageDrawable(null);
        break;
    }
    // The click handler is set again on every bind, so a recycled card always reports the entry at
    // its current position.
    menuItem.bind(item, listener);
  }

  public void updateMenuItems(List<MenuItemHolder> menuItems) {
    this.menuItemHolders = menuItems;
    // Rebinds all visible rows, because the adapter cannot tell which entries changed.
    notifyDataSetChanged();
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }
}
