/*
 * Callback that receives the place ID of a clicked map info fragment.
 */
package se.draverex.historylib.listeners;

public interface MapInfoFragmentListener {
	public void onMapInfoFragmentClick(long placeId);
}
