/*
 * Immutable pair of a place ID and a distance. LocationServiceIntentReceiver passes -1 as the
 * distance.
 */
package se.draverex.historylib.locator;

public class PlaceData {
	public final long	id;
	public final double	distance;
	
	public PlaceData(long id, double distance) {
		this.id = id;
		this.distance = distance;
	}
}
