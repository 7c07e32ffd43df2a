/*
 * Coordinates a navigation session on Android. The constructor loads map data on its own thread,
 * and onInitialized then moves the state out of loading, starting navigation or a mockup if one
 * was requested meanwhile. Location, bearing, street and lifecycle events are fanned out to the
 * registered LocationListeners by posting one runnable per listener to a Handler. Optional
 * tracking and Wi-Fi upload helpers record the same data. startNavigation and stopNavigation share
 * one lock with onInitialized's state change, and they switch the LocationMonitor's BLE, sensor
 * and Wi-Fi scanning on and off.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class NavigationController extends BaseNavigator implements NavigationListener, RouteListener {
    private Context context;
    private DataRepository navigator;
    private LocationMonitor locationMonitor;
    /**
     * Becomes true at the first CONFIRMED fix, or at once in Wi-Fi scan-only mode, and it gates
     * location dispatch, bearing dispatch and Wi-Fi uploads; this class never sets it back to
     * false.
     */
    private boolean navigating;
    private MockupRoute mockupSimulator;
    public String apiKey;
    public Integer mode;
    private UploadManager wifiHandler;
    /**
     * Makes sure wifiHandler.start() runs once per navigation run; stopNavigation clears it.
     */
    private boolean wifiStarted;
    /**
     * Starts as LOADING; onInitialized, startNavigation, stopNavigation and the mockup simulator
     * move it between the loading, pending-start, idle and started states.
     */
    private NavigationState state;
    /**
     * Last street name reported, replayed to each listener added afterwards.
     */
    private String currentStreet;
    private TrackingUpdater trackingUpdater;
    private List<LocationListener> listeners;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the controller; fan-out loops post to it instead of calling listeners inside
     * the iteration.
     */
    public final Handler handler;

    public NavigationController(Context context, String mapUrl, String key) {
        this(context, mapUrl, key, (NavigationOptions)null);
    }

    /**
     * Map data loads asynchronously, so a startNavigation or mockup request made before
     * onInitialized is only recorded in state and carried out there.
     */
    private NavigationController(Context context, String mapUrl, String key, NavigationOptions options) {
        this.apiKey = null;
        this.mode = null;
        this.navigating = false;
        this.wifiHandler = null;
        this.wifiStarted = false;
        this.state = null;
        this.currentStreet = null;
        this.listeners = new ArrayList();
        this.handler = new Handler();
        NavigationSettings.init();
        this.context = context;
        this.apiKey = key;
        this.navigator = new DataRepository();
        this.locationMonitor = new LocationMonitor(context);
        this.state = NavigationState.LOADING;
        Thread configThread = new Thread(new MapDataLoader(this, mapUrl, null));
        configThread.setPriority(10);
        configThread.start();
    }

    /**
     * This method, relayLocation, updateStreet and notifyFinished take the controller as an
     * argument and post one runnable per current listener; listeners added later do not get past
     * started or finished events.
     */
    public static void notifyStarted(NavigationController nav) {
        Iterator iterator = nav.listeners.iterator();

        while(iterator.hasNext()) {
            LocationListener locationListener = (LocationListener)iterator.next();
            nav.handler.post(new NotifyStartedRunnable(nav, locationListener));
        }

    }

    public static void relayLocation(NavigationController nav, GeoFix position, double accuracy, LocationConfidence confidence) {
        nav.dispatchLocation(position, accuracy, confidence);
    }

    /**
     * The street is stored before posting so that addListener can replay it to listeners
     * registered later.
     */
    public static void updateStreet(NavigationController nav, String streetName) {
        nav.currentStreet = streetName;
        Iterator iterator = nav.listeners.iterator();

        while(iterator.hasNext()) {
            LocationListener locationListener = (LocationListener)iterator.next();
            nav.handler.post(new UpdateStreetRunnable(nav, locationListener, streetName));
        }

    }

    /**
     * Takes accuracy as given: onLocationChanged passes an already clamped and scaled radius,
     * while relayLocation passes its caller's value unchanged.
     */
    private void dispatchLocation(GeoFix position, double accuracy, LocationConfidence confidence) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            LocationListener locationListener = (LocationListener)iterator.next();
            this.handler.post(new RelayLocationRunnable(this, locationListener, position, accuracy, confidence));
        }

    }

    public static void notifyFinished(NavigationController nav) {
        Iterator iterator = nav.listeners.iterator();

        while(iterator.hasNext()) {
            LocationListener locationListener = (LocationListener)iterator.next();
            nav.handler.post(new NotifyFinishedRunnable(nav, locationListener));
        }

    }

    public static boolean isBleSupported(Context context) {
        // The BLE feature and BluetoothManager exist from API level 18, so older devices report
        // false without querying anything.
        if (Build.VERSION.SDK_INT >= 18) {
            PackageManager pm = context.getPackageManager();
            return pm.hasSystemFeature("android.hardware.bluetooth_le");
        } else {
            return false;
        }
    }

    public static boolean isBluetoothEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 18) {
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager)context.getSystemService("bluetooth")).getAdapter();
            // False when there is no adapter or it is switched off.
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        } else {
            return false;
        }
    }

    public static boolean canScanWifi(Context context) {
        return WifiScanner.hasScanPermission(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return WifiScanner.hasScanPermission(context);
    }

    public static String getLibraryVersion() {
        return BaseNavigator.getLibraryVersion();
    }

    public static Context getContext(NavigationController nav) {
        return nav.context;
    }

    public static String getInstallId(Context context) {
        return InstallIdProvider.getInstance(context).getInstallId();
    }

    /**
     * Reports from state whether navigation was requested, possibly still pending on loading,
     * which is separate from the private navigating flag that waits for a confirmed fix.
     */
    public final boolean isNavigating() {
        return this.state.isNavigationRequested();
    }

    public Navigator getNavigator() {
        return this.navigator;
    }

    public boolean isActive() {
        return super.isStarted();
    }

    /**
     * Unlike the other notifications, the loaded and current-street replays are called directly on
     * the caller's thread, so a listener added late still learns both.
     */
    public void addListener(LocationListener listener) {
        this.listeners.add(listener);
        if (this.state.isLoaded()) {
            listener.onLoaded();
        }

        if (this.currentStreet != null) {
            listener.onStreetChanged(this.currentStreet);
        }

    }

    public void startMockup(MockLocation loc) throws BaseException {
        this.startMockupAtSpeed(loc, 1.0D);
    }

    public void startMockupAtSpeed(MockLocation loc, double speed) throws BaseException {
        List<MockLocation> locations = new ArrayList();
        locations.add(loc);
        this.startMockupRouteAtSpeed(locations, speed);
    }

    public void startMockupRoute(List<? extends MockLocation> locations) throws BaseException {
        this.startMockupRouteAtSpeed(locations, 1.0D);
    }

    /**
     * Refused once navigation has been requested, whether started or still pending; otherwise the
     * simulator field is overwritten with a new MockupRoute, and its start method derives the new
     * state from the current one.
     */
    public void startMockupRouteAtSpeed(List<? extends MockLocation> locations, double speed) throws BaseException {
        if (this.state.isNavigationRequested()) {
            throw new BaseException("Mockup location cannot be used while startNavigation has been called!");
        } else {
            this.mockupSimulator = new MockupRoute(this, locations, speed);
            this.state = this.mockupSimulator.start(this.state);
        }
    }

    /**
     * Does nothing if no mockup was ever started; otherwise the simulator computes the state to
     * return to.
     */
    public void restoreMockupState() {
        if (this.mockupSimulator != null) {
            this.state = this.mockupSimulator.stop(this.state);
        }

    }

    public void removeListener(LocationListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final Router createRouter(PropagationModel model, WifiRadioMap wifiModel) {
        return new RouterImpl(model, wifiModel);
    }

    @Override
    public final Class<? extends Router> getRouterClass() {
        return RouterImpl.class;
    }

    @Override
    public final void onBearingChanged(double headingRad, BearingInfo info) {
        super.onBearingChanged(headingRad, info);
        if (this.trackingUpdater != null) {
            this.trackingUpdater.recordBearing(headingRad, info);
        }

        // Tracking above records every bearing, but listeners get bearings only once the
        // navigating flag is set.
        if (this.navigating) {
            // radians to degrees
            double heading = headingRad * 180.0D / 3.141592653589793D;
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                LocationListener listener = (LocationListener)iterator.next();
                this.handler.post(new BearingRunnable(this, listener, heading, info));
            }
        }

    }

    @Override
    public final void onLocationUpdate(LocationUpdate locUpdate) {
        // Location updates reach listeners without any navigating check, and tracking records them
        // afterwards.
        super.onLocationUpdate(locUpdate);
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            LocationListener listener = (LocationListener)iterator.next();
            this.handler.post(new LocationUpdateRunnable(this, listener, locUpdate));
        }

        if (this.trackingUpdater != null) {
            this.trackingUpdater.recordUpdate(locUpdate);
        }

    }

    @Override
    public final void onCellsChanged(List<SignalMeasurement> cells) {
        // The cell list is not read; the event only refreshes the monitor's last-scan time, and
        // only while the base navigator is started.
        if (this.isStarted()) {
            this.locationMonitor.lastScanTime = System.currentTimeMillis();
        }

    }

    @Override
    public final void onLocationChanged(GeoFix position, double accuracy, LocationConfidence confidence, LocationSource source) {
        super.onLocationChanged(position, accuracy, confidence, source);
        // Latches: once true it is not re-evaluated, so later fixes with lower confidence keep
        // flowing.
        if (!this.navigating) {
            this.navigating = confidence == LocationConfidence.CONFIRMED || NavigationSettings.isUseWifiModeScanOnly();
        }

        if (this.navigating) {
            // Positions go to the repository, and listeners get a radius: accuracy is clamped to
            // [StdDevMin, StdDevMax] and then multiplied by the radius factor; with min 2, max 20
            // and factor 1.5, accuracy 40 gives 20 × 1.5 = 30 and accuracy 1 gives 3.
            this.navigator.updatePosition(position);
            // clamp the standard deviation before turning it into an uncertainty radius
            this.dispatchLocation(position, Math.min(Math.max(accuracy, NavigationSettings.getStdDevMin()), NavigationSettings.getStdDevMax()) * NavigationSettings.getStdToUncertaintyRadiusFactor(), confidence);
        }

        // Tracking gets the raw accuracy, not the scaled radius, for every non-null fix whether or
        // not navigating; the metadata is tied to the timestamp that recordPosition returns.
        if (this.trackingUpdater != null && position != null) {
            long timestamp = this.trackingUpdater.recordPosition(position, accuracy);
            this.trackingUpdater.recordMetadata(timestamp, confidence, source);
        }

        // Only Wi-Fi-sourced fixes are uploaded, and the first of them starts the upload handler.
        if (this.wifiHandler != null && this.navigating && source == LocationSource.WIFI) {
            if (!this.wifiStarted) {
                this.wifiHandler.start();
                this.wifiStarted = true;
            }

            this.wifiHandler.addPosition(MathUtil.currentTime(), position, accuracy, this.lastHeading, confidence, source);
        }

    }

    @Override
    public final void onRoutesLoaded() throws BaseException {
        // Initialisation runs from here only when exactly one InitData entry exists; with none or
        // several, nothing happens.
        List<InitData> list = new ArrayList(DataRepository.getInitData().keySet());
        if (list.size() == 1) {
            this.onInitialized((InitData)list.get(0));
        }

    }

    @Override
    public final void onAlert(InitAlgorithmMode initMode) {
        super.onAlert(initMode);
    }

    @Override
    public final void onWifiScanResults(ArrayList<WifiScanResult> wifis) {
        // Scans are uploaded with the last fix's position and accuracy, so they are sent only
        // while that fix came from Wi-Fi.
        if (this.wifiHandler != null && this.navigating && this.lastSource == LocationSource.WIFI) {
            this.wifiHandler.addWifiScan(wifis, this.lastPosition, this.lastAccuracy);
        }

        if (this.isStarted()) {
            this.locationMonitor.lastScanTime = System.currentTimeMillis();
        }

    }

    @Override
    public final void onInitialized(InitData initData) throws BaseException {
        super.onInitialized(initData);
        this.trackingUpdater = TrackingUpdater.getInstance();
        // The upload manager exists only when logging to the database is enabled; otherwise
        // wifiHandler stays null and every upload path is skipped.
        if (NavigationSettings.isLogToDB()) {
            this.wifiHandler = new UploadManagerImpl(this.context, InstallIdProvider.getInstance(this.context).getInstallId(), this.getMapId(), this.mode, this.getProviderName(), this.apiKey);
        }

        // This block holds the same lock as startNavigation and stopNavigation, so a request made
        // during loading is either recorded as pending and handled here, or arrives after IDLE is
        // set and runs directly; IDLE is set before startNavigation so its checks see a loaded,
        // idle state.
        synchronized (this) {
            if (this.state.equals(NavigationState.LOADING_NAVIGATION_TO_BE_STARTED)) {
                this.state = NavigationState.IDLE;
                this.startNavigation();
            } else if (this.state.equals(NavigationState.LOADING_MOCKUP_TO_BE_STARTED)) {
                // A pending mockup is started from IDLE rather than from the pending state.
                this.state = this.mockupSimulator.start(NavigationState.IDLE);
            } else {
                this.state = NavigationState.IDLE;
            }
        }

        ScanConfig settings = ScanConfig.getInstance();
        Iterator iterator;
        LocationListener listener;
        // Listeners are warned when the configuration enables Wi-Fi scanning but the scan
        // permission is missing.
        if (settings.getRadioEnableState().isWifiEnabled()) {
            if (!canScanWifi(this.context)) {
                iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    listener = (LocationListener)iterator.next();
                    this.handler.post(new WifiPermissionRunnable(this, listener));
                }
            }
        }

        // The Bluetooth warning is sent only if the device supports BLE but the adapter is off or
        // absent.
        if (settings.getRadioEnableState().isBluetoothEnabled()) {
            if (!isBluetoothEnabled(this.context) && isBleSupported(this.context)) {
                iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    listener = (LocationListener)iterator.next();
                    this.handler.post(new CallbackRunnable(this, listener));
                }
            }
        }

    }

    public final void pauseMonitoring() {
        // Acts only while the monitor runs: it cancels the background timer and switches scanning
        // to FOREGROUND mode.
        LocationMonitor monitor = this.locationMonitor;
        if (monitor.running) {
            monitor.cancelBackgroundTimer();
            monitor.setScanMode(ScanMode.FOREGROUND);
        }
    }

    public final void resumeMonitoring() {
        // Records when background scanning began and runs BackgroundScanTask at once, then at a
        // fixed rate.
        LocationMonitor monitor = this.locationMonitor;
        if (monitor.running) {
            monitor.backgroundStartTime = System.currentTimeMillis();
            BackgroundScanTask task = new BackgroundScanTask(monitor);
            monitor.backgroundTimer = new Timer();
            // the configured interval is in seconds
            long period = (long) ScanConfig.getInstance().getScanIntervalSeconds() * 1000L;
            monitor.backgroundTimer.scheduleAtFixedRate(task, 0L, period);
        }
    }

    @Override
    public RouteResult findRoute(GeoFix p) {
        return super.findRoute(p);
    }

    @Override
    public RouteStatus getRouteStatus() {
        return super.getRouteStatus();
    }

    @Override
    public String getProviderName() {
        return super.getProviderName();
    }

    @Override
    public RouteBetween getRouteBetween(GeoFix source, GeoFix destination) throws BaseException {
        return super.getRouteBetween(source, destination);
    }

    @Override
    public synchronized void startNavigation() {
        // Any mockup is stopped first, so a simulation does not keep running under real
        // navigation.
        this.restoreMockupState();
        if (!this.state.isNavigationRequested()) {
            if (!this.state.isLoaded()) {
                // Not loaded yet: the request is remembered and fulfilled by onInitialized.
                this.state = NavigationState.LOADING_NAVIGATION_TO_BE_STARTED;
            } else {
                super.startNavigation();
                LocationMonitor monitor = this.locationMonitor;
                boolean disconnectWifi = this.shouldDisconnectWifi();
                // Scanners are brought up only if the monitor is not already running, so repeated
                // calls don't start them twice.
                if (!monitor.running) {
                    monitor.wifiEnabled = monitor.settings.isWifiScanEnabled();
                    // The assignment stores the BLE setting so stopNavigation knows whether to
                    // stop the BLE scanner; sensorsEnabled below is used as already set.
                    if (monitor.bluetoothEnabled = monitor.settings.isBleScanEnabled()) {
                        BleScanner scanner = monitor.bluetooth.scanner;
                        if (scanner != null) {
                            scanner.start();
                        }
                    }
                    if (monitor.sensorsEnabled) {
                        monitor.sensorTracker.start();
                    }
                    if (monitor.wifiEnabled) {
                        WifiScanner wifi = monitor.wifiScanner;
                        wifi.active = true;
                        wifi.disconnectNetworks = disconnectWifi;
                        // The scanning flag keeps the receiver and the timer from being registered
                        // twice.
                        if (!wifi.scanning) {
                            wifi.scanning = true;
                            int i = 0;
                            wifi.resultsReceived = false;
                            // keep the radio from joining known networks while scanning
                            if (disconnectWifi && (wifi.configuredNetworks = wifi.wifiManager.getConfiguredNetworks()) != null) {
                                for (; i < wifi.configuredNetworks.size(); i++) {
                                    wifi.wifiManager.disableNetwork(wifi.configuredNetworks.get(i).networkId);
                                }
                            }
                            // Zero is PackageManager.PERMISSION_GRANTED, and lock mode 2 is
                            // WifiManager.WIFI_MODE_SCAN_ONLY; the lock is taken only when
                            // WAKE_LOCK is granted.
                            if (wifi.context.getPackageManager()
                                    .checkPermission("android.permission.WAKE_LOCK", wifi.context.getPackageName()) == 0) {
                                (wifi.wifiLock = wifi.wifiManager.createWifiLock(2, "WIFI_MODE_SCAN_ONLY_tag")).acquire();
                            }
                            // The receiver is registered before the first startScan so that scan's
                            // results are not missed.
                            wifi.context.registerReceiver(wifi.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
                            wifi.startScan();
                            WifiScanTask task = new WifiScanTask(wifi);
                            (wifi.scanTimer = new Timer()).scheduleAtFixedRate(task, 0L, 5000L);
                        }
                    }
                    // Set only after every scanner has started; stopNavigation tears them down
                    // only while it is true.
                    monitor.running = true;
                }
                ListenerRegistry.register(this);
                SensorRegistry.register(this);
                this.state = NavigationState.NAVIGATION_STARTED;
            }
        }
    }

    @Override
    public synchronized void stopNavigation() {
        this.restoreMockupState();
        // Only a started navigation is torn down; a pending request just returns to LOADING so
        // that onInitialized will not start it, and other states are left alone.
        if (this.state.equals(NavigationState.NAVIGATION_STARTED)) {
            LocationMonitor monitor = this.locationMonitor;
            if (monitor.running) {
                monitor.cancelBackgroundTimer();
                if (monitor.bluetoothEnabled) {
                    BleScanner scanner = monitor.bluetooth.scanner;
                    if (scanner != null) {
                        scanner.stop();
                    }
                }
                if (monitor.sensorsEnabled) {
                    monitor.sensorTracker.stop();
                }
                if (monitor.wifiEnabled) {
                    monitor.wifiScanner.stop();
                }
                monitor.running = false;
            }
            this.locationMonitor.wifiScanner.stop();
            ListenerRegistry.unregister(this);
            SensorRegistry.unregister(this);
            super.stopNavigation();
            // Clearing wifiStarted lets the next run's first Wi-Fi fix start the upload handler
            // again.
            if (this.wifiHandler != null) {
                this.wifiHandler.stop();
                this.wifiStarted = false;
            }

            this.state = NavigationState.IDLE;
        } else if (this.state.equals(NavigationState.LOADING_NAVIGATION_TO_BE_STARTED)) {
            this.state = NavigationState.LOADING;
        }

    }

    /**
     * getNavigator returns what is set here, and onLocationChanged feeds it positions.
     */
    public final void setNavigator(DataRepository navigator) {
        this.navigator = navigator;
    }
}
