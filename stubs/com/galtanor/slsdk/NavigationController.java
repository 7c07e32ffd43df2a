// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.NavigationController): the
// positioning engine. It has no radios here; it reports the positions injected into it.
// - start(): checks that Wi-Fi and Bluetooth are on (wifiNotEnabled / bluetoothNotEnabled), then
//   reports didFinishLoading and outlineReady, or didFail without a map id. Live positions come
//   from the test hook simulateLocation(MockLocation).
// - injectLocation(s) (only while not started): reports each mock location in order.
// Each position is reported as didUpdateLocation, didUpdateHeading and, when it changes,
// didUpdateMotionType (WALKING when it moved more than half a meter, else STANDING); then the
// linked DataRepository reports the geometries left and entered. Events reach the listeners on the
// main looper; while paused they are held and delivered in order on resume(). stop() drops what
// is pending. Test hooks: simulateLocation(MockLocation), isPaused(), getMapId(), getCustomerId().
package com.galtanor.slsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NavigationController {

    private static final double MOVING_METERS = 0.5d;

    private final Context context;
    private final String mapId;
    private final String customerId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationServiceCallback> listeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> held = new ArrayList<>();
    private DataRepository locationProvider;
    private boolean started = false;
    private boolean paused = false;
    private int generation = 0;
    private IndoorPosition lastPosition;
    private MotionType motionType;

    public NavigationController(Context context, String mapId, String customerId) {
        this.context = context;
        this.mapId = mapId;
        this.customerId = customerId;
    }

    public void setLocationProvider(DataRepository locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void addListener(LocationServiceCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationServiceCallback listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        report(new Runnable() {
            @Override
            public void run() {
                checkRadios();
                if (mapId == null || mapId.isEmpty()) {
                    for (LocationServiceCallback listener : listeners) {
                        listener.didFail("No map id given");
                    }
                    return;
                }
                for (LocationServiceCallback listener : listeners) {
                    listener.didFinishLoading();
                }
                for (LocationServiceCallback listener : listeners) {
                    listener.outlineReady();
                }
            }
        });
    }

    public void stop() {
        started = false;
        paused = false;
        generation++;
        held.clear();
        lastPosition = null;
        motionType = null;
        if (locationProvider != null) {
            locationProvider.reset();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        final int current = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == generation) {
                    flush();
                }
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    public void injectLocation(MockLocation location) throws BaseException {
        List<MockLocation> one = new ArrayList<>();
        one.add(location);
        injectLocations(one);
    }

    public void injectLocations(List<? extends MockLocation> locations) throws BaseException {
        if (locations == null || locations.isEmpty()) {
            throw new BaseException("No mock locations given");
        }
        for (MockLocation location : locations) {
            if (location == null || location.getPosition() == null) {
                throw new BaseException("Invalid mock location: " + location);
            }
        }
        if (started) {
            throw new BaseException("Mock locations can't be injected while positioning runs");
        }
        for (MockLocation location : new ArrayList<>(locations)) {
            reportPosition(location);
        }
    }

    /** Test hook: a live position fix while started, as the radios would give it. */
    public void simulateLocation(MockLocation location) {
        if (!started) {
            throw new IllegalStateException("positioning is not started");
        }
        if (location == null || location.getPosition() == null) {
            throw new IllegalArgumentException("Invalid location: " + location);
        }
        reportPosition(location);
    }

    /** Test hook. */
    public boolean isPaused() {
        return paused;
    }

    /** Test hook. */
    public String getMapId() {
        return mapId;
    }

    /** Test hook. */
    public String getCustomerId() {
        return customerId;
    }

    private void reportPosition(final MockLocation location) {
        report(new Runnable() {
            @Override
            public void run() {
                IndoorPosition position = location.getPosition();
                double direction = location.getDirection();
                LocationTimestamp timestamp = location.getTimestamp() != null
                        ? location.getTimestamp() : LocationTimestamp.now();
                for (LocationServiceCallback listener : listeners) {
                    listener.didUpdateLocation(position, direction, timestamp);
                }
                NavigationDirection quarter = NavigationDirection.fromDegrees(direction);
                for (LocationServiceCallback listener : listeners) {
                    listener.didUpdateHeading(direction, quarter);
                }
                MotionType type = lastPosition != null && lastPosition.distanceTo(position) > MOVING_METERS
                        ? MotionType.WALKING : MotionType.STANDING;
                lastPosition = position;
                if (type != motionType) {
                    motionType = type;
                    for (LocationServiceCallback listener : listeners) {
                        listener.didUpdateMotionType(type);
                    }
                }
                if (locationProvider != null) {
                    locationProvider.updatePosition(position);
                }
            }
        });
    }

    /** Queues the event for the main looper; it waits there while paused. */
    private void report(final Runnable event) {
        final int current = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != generation) {
                    return;
                }
                held.add(event);
                flush();
            }
        });
    }

    private void flush() {
        while (!paused && !held.isEmpty()) {
            held.remove(0).run();
        }
    }

    private void checkRadios() {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null || !wifi.isWifiEnabled()) {
                for (LocationServiceCallback listener : listeners) {
                    listener.wifiNotEnabled();
                }
            }
        } catch (RuntimeException e) {
            // No Wi-Fi state to read: nothing to report.
        }
        try {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
            if (adapter == null || !adapter.isEnabled()) {
                for (LocationServiceCallback listener : listeners) {
                    listener.bluetoothNotEnabled();
                }
            }
        } catch (RuntimeException e) {
            // No Bluetooth state to read: nothing to report.
        }
    }
}
