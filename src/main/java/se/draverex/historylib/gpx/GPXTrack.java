/*
 * Holds one track's points as Location objects, together with a bounding box and a cached array of
 * Google Maps LatLng values built from them. The bounds are valid only after calcBounds has run on
 * the current points, and an empty track leaves them inverted.
 */
package se.draverex.historylib.gpx;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class GPXTrack {
	public ArrayList<Location>	locations;
	public double				minLat, maxLat, minLon, maxLon;
	private LatLng[] geop = null;
	
	public GPXTrack() {
		locations = new ArrayList<Location>();
	}
	
	public void addLocation(double lat, double lon) {
		Location l = new Location("GPXTrack");
		l.setLatitude(lat);
		l.setLongitude(lon);
		locations.add(l);
	}
	
	public void addLocation(Location l) {
		locations.add(l);
	}
	
	public void calcBounds() {
		minLat = 90;
		maxLat = -90;
		minLon = 180;
		maxLon = -180;
		
		for (Location l : locations) {
			if (l.getLatitude() < minLat) {
				minLat = l.getLatitude();
			}
			
			if (l.getLatitude() > maxLat) {
				maxLat = l.getLatitude();
			}
			
			if (l.getLongitude() < minLon) {
				minLon = l.getLongitude();
			}
			
			if (l.getLongitude() > maxLon) {
				maxLon = l.getLongitude();
			}
		}
	}
	
	/**
	 * Builds the array on the first call and returns that same array afterwards, so points added
	 * later are not included in it.
	 */
	public LatLng[] getGeoPoints() {
		if(geop!=null){
			return geop;
		}
		LatLng[] l = new LatLng[locations.size()];
		int ind = 0;
		for (Location loc : locations) {
			l[ind] = new LatLng(loc.getLatitude(), loc.getLongitude());
			ind++;
		}
		geop = l;
		return l;
	}
	
	public ArrayList<Location> getLocations() {
		return locations;
	}
}
