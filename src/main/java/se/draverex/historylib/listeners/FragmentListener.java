/*
 * Callback reporting that a fragment, named by its class name, became visible or hidden.
 */
package se.draverex.historylib.listeners;

public interface FragmentListener {
	void onFragmentVisibilityChange(String fragmentClassName, boolean visible);
}
