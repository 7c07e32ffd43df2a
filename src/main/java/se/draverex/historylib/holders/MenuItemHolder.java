/*
 * Wraps one MenuItemEnum value that names a menu action, fixed at construction, so it can be
 * passed to OnItemClickListener.onItemClick.
 */
package se.draverex.historylib.holders;

public class MenuItemHolder {
	public enum MenuItemEnum {
		MENU_ITEM_ZOOM_IN_ON_TOUR,
		MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR,
		MENU_ITEM_CLEAR_VISITED,
		MENU_ITEM_MAP_MODE,
		MENU_ITEM_ADD_TOUR_WIFI,
		MENU_ITEM_NAVIGATE_TO_START,
		MENU_ITEM_QUIZ_RESET,
		MENU_ITEM_QUIZ_CHANGE_LEVEL,
		MENU_ITEM_CRASH_APP,
		MENU_ITEM_OPEN_REMOTE_CONTROL
	}
	
	private final MenuItemEnum	menuItemEnum;
	
	public MenuItemHolder(MenuItemEnum menuItemEnum) {
		this.menuItemEnum = menuItemEnum;
	}
	
	public MenuItemEnum getMenuItemEnum() {
		return menuItemEnum;
	}
}
