/*
 * Publishes the device location as a singleton LiveData backed by the fused location provider.
 * Updates are requested only while the LiveData has active observers and are removed when the last
 * one leaves. Each non-null fix is pushed to the observers.
 */
package se.draverex.historylib.util;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

public class CurrentLocationListener extends LiveData<Location> {
    public final static String TAG = CurrentLocationListener.class.getSimpleName();
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private static CurrentLocationListener instance;


    /**
     * The client and request are built once and reused on every later activation.
     */
    private CurrentLocationListener(Context context) {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = LocationRequest.create();
        // high accuracy priority
        locationRequest.setPriority(100);
        // The interval is in milliseconds. Updates come about every 3 s, and never faster than
        // every 2 s when other apps get fixes sooner.
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(2000);
    }

    /**
     * Creates the instance on first use. The context from the first call builds the client; later
     * contexts are ignored.
     */
    public static CurrentLocationListener getInstance(Context context) {
        if(instance == null){
            instance = new CurrentLocationListener(context);
        }
        return instance;
    }

    @Override
    public void onActive() {
        // A new callback is made on each activation, and onInactive removes exactly that one.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if(locationResult == null){
                    return;
                }

                // A result can batch several fixes. Each setValue overwrites the last, so
                // observers end up with the newest.
                for(Location location : locationResult.getLocations()){
                    if(location != null){
                        setValue(location);
                    }
                }
            }
        };

        // A null Looper delivers callbacks on the calling thread's looper. onActive runs on the
        // main thread, which setValue requires.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,null);

    }

    @Override
    public void onInactive() {
        if(mFusedLocationClient != null){
            mFusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
    }
}
