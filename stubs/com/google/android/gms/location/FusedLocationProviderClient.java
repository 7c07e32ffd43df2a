// Stand-in for Google Play services location
// (com.google.android.gms.location.FusedLocationProviderClient, the 20.x class): the fused provider
// is played by Android's LocationManager and its GPS provider, which a run can feed (for example
// Robolectric's ShadowLocationManager.simulateLocation). Each location fix of the GPS provider is
// handed to the callback as a LocationResult on the requested looper; enabling or disabling the
// provider is handed on as LocationAvailability. Without a location permission the returned task
// fails with a SecurityException.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Registrations are kept per callback for the whole process, as the real service does. */
    private static final Map<LocationCallback, Registration> REGISTRATIONS = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(@NonNull Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Delivers updates to the callback on the given looper; a null looper means the calling
     * thread's looper. Requesting again with the same callback replaces the earlier request.
     */
    @NonNull
    public Task<Void> requestLocationUpdates(@NonNull LocationRequest request,
                                             @NonNull LocationCallback callback,
                                             @Nullable Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
            }
        }
        if (!hasLocationPermission()) {
            return Tasks.forException(new SecurityException(
                    "Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to request location updates"));
        }
        LocationManager manager = locationManager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("No LocationManager"));
        }
        Registration registration = new Registration(manager, callback, new Handler(looper));
        synchronized (REGISTRATIONS) {
            Registration old = REGISTRATIONS.remove(callback);
            if (old != null) {
                old.unregister();
            }
            try {
                registration.register(request, looper);
            } catch (SecurityException | IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            REGISTRATIONS.put(callback, registration);
        }
        registration.deliverAvailability(isGpsEnabled(manager));
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
        Registration registration;
        synchronized (REGISTRATIONS) {
            registration = REGISTRATIONS.remove(callback);
        }
        if (registration != null) {
            registration.unregister();
        }
        return Tasks.forResult(null);
    }

    /** The last known fix of the GPS provider; the task's result is null when there is none. */
    @NonNull
    public Task<Location> getLastLocation() {
        if (!hasLocationPermission()) {
            return Tasks.forException(new SecurityException(
                    "Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations"));
        }
        LocationManager manager = locationManager();
        try {
            return Tasks.forResult(manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    private boolean hasLocationPermission() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Nullable
    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean isGpsEnabled(LocationManager manager) {
        try {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** One callback's hand-over from the GPS provider. */
    private static final class Registration implements LocationListener {
        private final LocationManager manager;
        private final LocationCallback callback;
        private final Handler handler;

        Registration(LocationManager manager, LocationCallback callback, Handler handler) {
            this.manager = manager;
            this.callback = callback;
            this.handler = handler;
        }

        void register(LocationRequest request, Looper looper) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Here PRIORITY_NO_POWER becomes an active low-power request to the GPS provider,
                // unlike the library, where that priority requests no fixes of its own and only
                // passes on locations that other clients asked for.
                int quality = request.getPriority() == LocationRequest.PRIORITY_NO_POWER
                        ? LocationRequest.PRIORITY_LOW_POWER : request.getPriority();
                android.location.LocationRequest platformRequest =
                        new android.location.LocationRequest.Builder(request.getInterval())
                                .setMinUpdateIntervalMillis(request.getFastestInterval())
                                .setQuality(quality)
                                .build();
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, platformRequest, handler::post, this);
            } else {
                // Below Android 12 this stub passes on only the interval, as the minimum time
                // between fixes, and ignores the request's priority and fastest interval, unlike
                // the library, which uses both.
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, this, looper);
            }
        }

        void unregister() {
            manager.removeUpdates(this);
        }

        private boolean isActive() {
            synchronized (REGISTRATIONS) {
                return REGISTRATIONS.get(callback) == this;
            }
        }

        void deliverAvailability(final boolean available) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isActive()) {
                        callback.onLocationAvailability(new LocationAvailability(available));
                    }
                }
            });
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            deliver(Collections.singletonList(location));
        }

        @Override
        public void onLocationChanged(@NonNull List<Location> locations) {
            deliver(locations);
        }

        private void deliver(List<Location> locations) {
            if (isActive() && !locations.isEmpty()) {
                callback.onLocationResult(LocationResult.create(locations));
            }
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
            deliverAvailability(true);
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
            deliverAvailability(false);
        }
    }
}
