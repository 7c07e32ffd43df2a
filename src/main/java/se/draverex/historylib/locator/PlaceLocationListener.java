/*
 * Callbacks for places found singly or as a list, a lost place ID, and the IDs of places in range.
 */
package se.draverex.historylib.locator;

import java.util.List;

public interface PlaceLocationListener {
	void onPlaceFound(PlaceData data);
	
	void onPlacesFound(List<PlaceData> places);
	
	void onPlaceLost(long placeId);
	
	void onPlacesInRange(long[] wifiPlaces);
}
