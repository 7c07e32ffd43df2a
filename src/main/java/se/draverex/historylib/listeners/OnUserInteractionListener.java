package se.draverex.historylib.listeners;

/**
 * Told of each user touch on the screen, forwarded from the activity's onUserInteraction.
 */
public interface OnUserInteractionListener {
	void onUserInteraction();
}
