// Stand-in for Google Play services location (com.google.android.gms.location.LocationRequest,
// the 20.x shape with public constructor and setters): what a fused location request asks for.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

/**
 * Unlike the Play services class, which is Parcelable and compares its settings in equals and
 * hashCode, this stub keeps Object identity, so two requests with the same priority and intervals
 * are not equal here.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private boolean explicitFastestInterval = false;

    /** Defaults as in the library: balanced power, one hour interval, fastest a sixth of that. */
    @Deprecated
    public LocationRequest() {
    }

    @NonNull
    @Deprecated
    public static LocationRequest create() {
        return new LocationRequest();
    }

    @NonNull
    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        interval = millis;
        if (!explicitFastestInterval) {
            fastestInterval = (long) (millis / 6.0d);
        }
        return this;
    }

    @NonNull
    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        explicitFastestInterval = true;
        fastestInterval = millis;
        return this;
    }

    @NonNull
    public LocationRequest setPriority(int priority) {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            case PRIORITY_BALANCED_POWER_ACCURACY:
            case PRIORITY_LOW_POWER:
            case PRIORITY_NO_POWER:
                this.priority = priority;
                return this;
            default:
                throw new IllegalArgumentException("invalid quality: " + priority);
        }
    }

    public long getInterval() {
        return interval;
    }

    /** As in the library, never more than the interval. */
    public long getFastestInterval() {
        return Math.min(fastestInterval, interval);
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocationRequest[priority=" + priority + ", interval=" + interval
                + "ms, fastestInterval=" + getFastestInterval() + "ms]";
    }
}
