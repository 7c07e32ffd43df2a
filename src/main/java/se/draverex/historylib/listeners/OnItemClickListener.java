/*
 * Callback that receives the MenuItemHolder of a clicked menu item.
 */
package se.draverex.historylib.listeners;

import se.draverex.historylib.holders.MenuItemHolder;

public interface OnItemClickListener {
	void onItemClick(MenuItemHolder menuItemHolder);
}
