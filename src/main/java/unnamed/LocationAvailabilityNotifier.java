package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerRegistry.Notifier {

    private final LocationAvailability availability;

    /**
     * @param locationAvailability to notify listeners of.
     */
    public LocationAvailabilityNotifier(LocationCallbackSource clientKey,
            LocationAvailability locationAvailability) {
        // clientKey is not stored. Only the availability is kept.
        availability = locationAvailability;
    }

    /**
     * listener must be a LocationCallback, or the cast throws ClassCastException.
     */
    @Override
    public void notifyListener(Object listener) {
        ((LocationCallback) listener)
                .onLocationAvailability(availability);
    }

    /**
     * Nothing to release after notifying.
     */
    @Override
    public void onFinished() {
    }
}
