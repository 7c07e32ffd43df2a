package com.galtanor.slutilities.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.galtanor.slsdk.BaseException;
import com.galtanor.slsdk.DataRepository;
import com.galtanor.slsdk.GeometryParcel;
import com.galtanor.slsdk.HeadingParcel;
import com.galtanor.slsdk.IndoorGeometry;
import com.galtanor.slsdk.IndoorLocationBinder;
import com.galtanor.slsdk.IndoorLocationListener;
import com.galtanor.slsdk.IndoorLocationProvider;
import com.galtanor.slsdk.IndoorPosition;
import com.galtanor.slsdk.LocationServiceCallback;
import com.galtanor.slsdk.LocationTimestamp;
import com.galtanor.slsdk.MockLocation;
import com.galtanor.slsdk.MotionType;
import com.galtanor.slsdk.MotionTypeParcel;
import com.galtanor.slsdk.NavigationController;
import com.galtanor.slsdk.NavigationDirection;

/**
 * Service that wraps the NavigationController and forwards its events as broadcast intents.
 * Each broadcast can be handled by a receiver registered with an adequate IntentFilter.
 */
public class SLIndoorLocationService extends Service implements LocationServiceCallback, IndoorLocationListener {
    /**
     * Keys read from the start intent in onStartCommand.
     */
    public static final String MOCKUP_LOCATION_LIST = "com.galtanor.service.mockupLocationlist";
    public static final String MAP_ID = "com.galtanor.service.mapId";
    public static final String CUSTOMER_ID = "com.galtanor.service.customerId";
    public static final String AUTO_START = "com.galtanor.service.autoStart";

    public static final String LOCATION_ACTION = "com.galtanor.service.location";
    public static final String LOCATION_EXTRA = "com.galtanor.service.objectPass.location";

    public static final String HEADING_ACTION = "com.galtanor.service.heading";
    public static final String HEADING_EXTRA = "com.galtanor.service.objectPass.heading";

    public static final String ERROR_ACTION = "com.galtanor.service.error";
    public static final String FINISHED_LOADING_ACTION = "com.galtanor.service.finishedloading";
    public static final String MOTION_TYPE_ACTION = "com.galtanor.service.motiontype";
    public static final String MOTION_TYPE_EXTRA = "com.galtanor.service.objectPass.motiontype";
    public static final String WIFI_NOT_ENABLED_ACTION = "com.galtanor.service.wifinotenabled";
    public static final String BLUETOOTH_NOT_ENABLED_ACTION = "com.galtanor.service.bluetoothnotenabled";
    public static final String DID_ENTER_GEOMETRY_ACTION = "com.galtanor.service.didentergeometry";
    public static final String DID_LEAVE_GEOMETRY_ACTION = "com.galtanor.service.didleavegeometry";
    public static final String GEOMETRY_EXTRA = "com.galtanor.service.objectPass.geometry";

    public static final String ERROR_MESSAGE_EXTRA = "com.galtanor.service.errorMessage";
    public static final String MOCKUP_LOCATION = "com.galtanor.service.mockupLocation";

    /**
     * No branch in SLBroadcastReceiver handles this action, so it reaches onReceive as unknown.
     */
    public static final String OUTLINE_READY_ACTION = "com.galtanor.service.outlineready";

    /**
     * SL indoor positioning engine.
     */
    private NavigationController positioner;

    /**
     * Location provider linked to the positioning engine.
     */
    private DataRepository locationProvider;


    /**
     * Helper casting function to cast the passed collection (c) to a list of the requested inner type (clazz).
     * @param clazz Inner type of the new list.
     * @param c Collection that should be casted to a certain inner class type.
     * @param <T> Inner class type of the new list.
     * @return A list with the requested inner class type, or null if c is null.
     */
    public static <T> List<T> castList(Class<? extends T> clazz, Collection<?> c) {
        List<T> r;
        if(c == null)
        {
            return null;
        }
        r = new ArrayList<>(c.size());
        for(Object o: c)
        {
            // Throws ClassCastException on the first element of another type. Null elements are
            // kept as null.
            r.add(clazz.cast(o));
        }
        return r;
    }

    private final IBinder binder = new IndoorLocationBinder(this);

    /** 
     * Holds the number of clients bound to the service.
     */
    private int bindCount = 0;


    /**
     * Create the positioner and register for notifications.
     * @param customerId The id of the customer.
     * @param mapId The id of the map.
     */
    private void createPositioningEngine(String customerId, String mapId) {
        // Stop and unregister any engine left from an earlier start
        releaseEngine();
        // Create the positioner
        positioner = new NavigationController(this, mapId, customerId);
        // Link the location provider
        positioner.setLocationProvider(locationProvider);
        // Register this class to receive notifications.
        positioner.addListener(this);
    }

    /**
     * Starts the live positioning. The positioning engine must be created before using
     * {@link SLIndoorLocationService#createPositioningEngine(String, String) createPositioningEngine}.
     */
    private void startPositioning() {
        positioner.start();
    }

    /**
     * Injects the given mock location into the positioning engine.
     * @param mockLocation Valid mocked location object.
     */
    private void injectLocation(MockLocation mockLocation) {
        // Mock locations are accepted only before the engine is started; later calls do nothing.
        // Failures are printed and reported through didFail.
        if(positioner.isStarted()) {
            return;
        }
        try {
            positioner.injectLocation(mockLocation);
        } catch (BaseException e) {
            e.printStackTrace();
            didFail(e.getMessage());
        }
    }

    /**
     * Injects the given mock locations into the positioning engine.
     * @param locations Valid list of mocked locations.
     */
    private void injectLocations(List<? extends MockLocation> locations) {
        if(positioner.isStarted()) {
            return;
        }
        try {
            positioner.injectLocations(locations);
        } catch (BaseException e) {
            e.printStackTrace();
            didFail(e.getMessage());
        }
    }

    /**
     * Release the positioner.
     */
    private void releaseEngine() {
        // positioner stays null until onStartCommand has run.
        if(positioner == null)
        {
            return;
        }
        positioner.stop();
        positioner.removeListener(this);  // Unregister this service
    }

    /**
    * Depending on the amount of bindings pause or resume the
    * NavigationController engine.
     */
    private void updatePositioningState()
    {
        // Does nothing before the engine exists. didFinishLoading calls this again once loading
        // ends.
        if(positioner == null)
        {
            return;
        }
        // No bound clients pauses the engine; a negative count changes nothing.
        if(bindCount == 0) {
            positioner.pause();
        }
        else if(bindCount > 0 ) {
            positioner.resume();
        }
    }

    /**
     * Sends the given intent as a broadcast addressed to this application's package.
     * @param intent The intent to broadcast.
     */
    private void broadcastToApp(Intent intent) {
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Sends a broadcast containing the current location as an extra.
     * @param position The new location.
     * @param direction The direction value of the location update.
     * @param timestamp The timestamp of the location update.
     */
    @Override
    public void didUpdateLocation(IndoorPosition position, double direction, LocationTimestamp timestamp) {
        Intent positionBroadcast = new Intent(LOCATION_ACTION);
        MockLocation locationObject = new MockLocation(position, direction, timestamp);
        Bundle bundle = new Bundle();
        // Sent as a Serializable, so receivers must read it with getSerializableExtra.
        bundle.putSerializable(LOCATION_EXTRA, locationObject);
        positionBroadcast.putExtras(bundle);
        broadcastToApp(positionBroadcast);
    }

    /**
     * Sends a broadcast containing the current heading and the current {@link NavigationDirection}.
     * @param degree The heading in degrees.
     * @param direction The navigation direction.
     */
    @Override
    public void didUpdateHeading(double degree, NavigationDirection direction) {
        Intent headingBroadcast = new Intent(HEADING_ACTION);
        HeadingParcel headingObject = new HeadingParcel(degree, direction);
        Bundle bundle = new Bundle();
        bundle.putParcelable(HEADING_EXTRA, headingObject);
        headingBroadcast.putExtras(bundle);
        broadcastToApp(headingBroadcast);
    }

    /**
     * Sends a broadcast containing that an error has occurred.
     * @param message Failure description.
     */
    @Override
    public void didFail(String message) {
        Intent failureBroadcast = new Intent(ERROR_ACTION);
        failureBroadcast.putExtra(ERROR_MESSAGE_EXTRA, message);
        broadcastToApp(failureBroadcast);
    }

    /**
     * Updates the positioning state and sends a broadcast that the positioning engine has
     * finished loading.
     */
    @Override
    public void didFinishLoading() {
        // The engine is paused or resumed before the broadcast, so receivers see it already in the
        // state that matches the bind count.
        updatePositioningState();
        broadcastToApp(new Intent(FINISHED_LOADING_ACTION));
    }

    /**
     * Sends a broadcast that the positioning engine has entered a geometry.
     * @param geometry The entered geometry.
     */
    @Override
    public void didEnterGeometry(IndoorGeometry geometry) {
        Intent didEnterBroadcast = new Intent(DID_ENTER_GEOMETRY_ACTION);
        GeometryParcel geometryObject = new GeometryParcel(geometry);
        Bundle bundle = new Bundle();
        bundle.putParcelable(GEOMETRY_EXTRA, geometryObject);
        didEnterBroadcast.putExtras(bundle);
        broadcastToApp(didEnterBroadcast);
    }

    /**
     * Sends a broadcast that the positioning engine has left a geometry.
     * @param geometry The left geometry.
     */
    @Override
    public void didLeaveGeometry(IndoorGeometry geometry) {
        Intent leaveEnterBroadcast = new Intent(DID_LEAVE_GEOMETRY_ACTION);
        GeometryParcel geometryObject = new GeometryParcel(geometry);
        Bundle bundle = new Bundle();
        bundle.putParcelable(GEOMETRY_EXTRA, geometryObject);
        leaveEnterBroadcast.putExtras(bundle);
        broadcastToApp(leaveEnterBroadcast);
    }

    /**
     * Sends a broadcast containing the current motion type.
     * @param type The motion type.
     */
    @Override
    public void didUpdateMotionType(MotionType type) {
        Intent altitudeBroadcast = new Intent(MOTION_TYPE_ACTION);
        MotionTypeParcel motionTypeObject = new MotionTypeParcel(type);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MOTION_TYPE_EXTRA, motionTypeObject);
        altitudeBroadcast.putExtras(bundle);
        broadcastToApp(altitudeBroadcast);
    }

    /**
     * Sends a broadcast that Wi-Fi is not enabled.
     */
    @Override
    public void wifiNotEnabled() {
        broadcastToApp(new Intent(WIFI_NOT_ENABLED_ACTION));
    }

    /**
     * Sends a broadcast that Bluetooth is not enabled on the device.
     */
    @Override
    public void bluetoothNotEnabled() {
        broadcastToApp(new Intent(BLUETOOTH_NOT_ENABLED_ACTION));
    }

    /**
     * Sends a broadcast when the outline is ready.
     */
    @Override
    public void outlineReady() {
        broadcastToApp(new Intent(OUTLINE_READY_ACTION));
    }

    // Public class functions

    /**
     * Returns the location provider object.
     * @return The sl location provider.
     */
    public IndoorLocationProvider getLocationProvider() { return locationProvider; }

    /**
     * Returns the positioning engine.
     * @return The sl positioning facade.
     */
    public NavigationController getPositioner() { return positioner; }


    /**
     * Called when a client is binding to the service with bindService().
     *
     * @param intent The intent that was used for bindService().
     * @return Return an IBinder through which clients can call on to the service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // A client has bound to the service
        registerClient();
        // The same binder object is returned to every client.
        return binder;
    }


    /**
     * Called by the runtime environment when the service is created.
     */
    @Override
    public void onCreate() {
        // Created here so it exists before onStartCommand links it to the engine.
        locationProvider = new DataRepository();
        // Add this class as a listener
        locationProvider.addListener(this);
    }


    /**
     * Called by the runtime environment when the service is going to be destroyed.
     */
    @Override
    public void onDestroy() {
        releaseEngine();
        locationProvider.removeListener(this);
    }


    /**
     * Called when all clients have disconnected from a particular interface published
     * by the service.
     * @return True so that onRebind is called when new clients bind later.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // onUnbind runs once when all clients of an interface have gone. Returning true makes
        // later binds go through onRebind, which counts again.
        bindCount--;
        updatePositioningState();
        return true;
    }


    /**
     * Called when new clients bind to the service after onUnbind returned true.
     * @param intent The same Intent that was passed to bindService().
     */
    @Override
    public void onRebind(Intent intent) {
        registerClient();
    }


    /**
     * Called by the system every time a client explicitly starts the service by calling
     * startService(). Creates the positioning engine and, if auto start is enabled,
     * injects the mock location(s) or starts the positioning.
     * @param flags Additional data about the start request.
     * @return START_NOT_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system does not restart the service with a null intent, so the
        // intent is read directly.
        final String mapID = intent.getStringExtra(MAP_ID);
        final String customerId = intent.getStringExtra(CUSTOMER_ID);
        final MockLocation startLocation = (MockLocation)intent.getSerializableExtra(MOCKUP_LOCATION);
        // The extra must be an ArrayList; each element is then cast to MockLocation.
        final List<MockLocation> startLocations = castList(MockLocation.class, (ArrayList<MockLocation>)intent.getSerializableExtra(MOCKUP_LOCATION_LIST));
        // Auto start is on when the extra is absent.
        Boolean autoStart = intent.getBooleanExtra(AUTO_START, true);
        // Configures the NavigationController engine
        createPositioningEngine(customerId, mapID);
        // Start the positioning
        if(autoStart) {
            // A single start location wins over the list. When either is given, live positioning
            // is not started here.
            if (startLocation != null) {
                injectLocation(startLocation);
            } else if (startLocations != null) {
                injectLocations(startLocations);
            } else {
                startPositioning();
            }
        }
        // After the process is killed, the service is recreated only if start intents are still
        // pending.
        return START_NOT_STICKY;
    }


    /**
     * Increase the bind counter.
     */
    public void registerClient() {
        // Called from onBind and onRebind. The new count resumes the engine if it exists.
        bindCount++;
        updatePositioningState();
    }
}
