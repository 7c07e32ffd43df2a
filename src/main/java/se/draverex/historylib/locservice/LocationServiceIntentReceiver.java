/*
 * Turns three location-service broadcasts into calls on one PlaceLocationListener. register stores
 * the listener and registers this receiver once for each action's filter. onReceive reads the
 * place ID or ID array from the intent extras, logs it and forwards it. unregister removes the
 * receiver for all three filters in one call. register must run before any broadcast arrives,
 * because onReceive calls the stored listener directly.
 */
package se.draverex.historylib.locservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.ref.WeakReference;

import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.locator.PlaceLocationListener;

public class LocationServiceIntentReceiver extends BroadcastReceiver {
	public final String TAG = LocationServiceIntentReceiver.class.getSimpleName();
	private PlaceLocationListener placeLocationListener;

	@Override
    public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if("LOCATION_SERVICE_FOUND_ACTION".equals(action)) {
			// A missing extra yields -1, which is forwarded as the place ID. The distance is -1
			// because the broadcast carries none.
			long placeId = intent.getLongExtra("LOCATION_SERVICE_PLACE_FOUND", -1);
			Log.v(TAG, "found place with id " + placeId);
			placeLocationListener.onPlaceFound(new PlaceData(placeId, -1));
		} else if("LOCATION_SERVICE_LOST_ACTION".equals(action)) {
			long lostPlaceId = intent.getLongExtra("LOCATION_SERVICE_PLACE_LOST", -1);
			Log.v(TAG, "lost place with id " + lostPlaceId);
			placeLocationListener.onPlaceLost(lostPlaceId);
		} else if("LOCATION_SERVICE_PLACES_IN_RANGE_ACTION".equals(action)) {
			long[] wifiPlaces = intent.getLongArrayExtra("LOCATION_SERVICE_PLACES_IN_RANGE");
			for(long place : wifiPlaces) {
				Log.v(TAG, "place with id " + place + " in range");
			}
			placeLocationListener.onPlacesInRange(wifiPlaces);
		}
    }

	public void register(Context context, PlaceLocationListener placeLocationListener) {
		this.placeLocationListener = new WeakReference<>(placeLocationListener).get();

		IntentFilter foundFilter = new IntentFilter("LOCATION_SERVICE_FOUND_ACTION");
		IntentFilter lostFilter = new IntentFilter("LOCATION_SERVICE_LOST_ACTION");
		IntentFilter rangeFilter = new IntentFilter("LOCATION_SERVICE_PLACES_IN_RANGE_ACTION");
		context.registerReceiver(this, foundFilter);
		context.registerReceiver(this, lostFilter);
		context.registerReceiver(this, rangeFilter);
	}

	public void unregister(Context context) {
		// A single unregisterReceiver call drops all three filters, since they were registered on
		// this same receiver instance.
		context.unregisterReceiver(this);
	}
}
