/*
 * Buffers navigation states and wifi scans and uploads them, along with device info, as POST
 * bodies to three endpoints under the configured server URL. The constructor creates both buffers
 * and gives each to a worker, and startNavTracking starts a device-info worker. A device-info
 * response acts as the gate: nav and wifi uploads return false until that response allows them,
 * and a refusal stops the matching recording and empties its buffer. Before any connection is
 * opened, the subclass's canUpload decides whether the attempt goes ahead.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

public abstract class UploadManager {
    /**
     * navReset and deviceReset are public flags that a server refusal or markReset sets to true;
     * only the constructor sets them false.
     */
    public boolean navReset;
    /**
     * navUploadPending and wifiUploadPending start false and become true only when a device-info
     * response allows that kind of upload.
     */
    private boolean navUploadPending;
    public boolean deviceReset;
    /**
     * deviceEnabled gates recordWifi, not the device-info upload, and turns false when the server
     * refuses wifi.
     */
    private boolean deviceEnabled;
    private boolean wifiUploadPending;
    private NavStateBuffer navState;
    private WifiScanBuffer deviceInfoStore;
    private DeviceInfo settings;
    /**
     * The three URLs are built once, when the class loads, from the server URL, so a later change
     * to that setting is not seen here.
     */
    private static String urlNavState = NavigationSettings.getInstance().getServerUrl() + "/uploadnavstate";
    private static String urlDeviceInfo = NavigationSettings.getInstance().getServerUrl() + "/uploaddeviceinfo";
    private static String urlWifi = NavigationSettings.getInstance().getServerUrl() + "/uploadwifi";
    /**
     * navEnabled gates recordNav and turns false on a nav refusal; nothing in this class turns it
     * back on.
     */
    private boolean navEnabled = true;

    public UploadManager(final DeviceInfo settings) {
        this.navReset = false;
        this.deviceReset = false;
        this.deviceEnabled = true;
        this.navUploadPending = false;
        this.wifiUploadPending = false;
        MathUtil.timestamp();
        this.settings = settings;
        this.navState = new NavStateBuffer();
        // The workers receive this manager and their buffer, and this class keeps no reference to
        // them.
        new NavUploadWorker(this, this.navState);
        this.deviceInfoStore = new WifiScanBuffer();
        new WifiUploadWorker(this, this.deviceInfoStore);
    }

    public abstract boolean canUpload();

    public final void startNavTracking() {
        new DeviceInfoUploadWorker(this, this.settings);
    }

    /**
     * Returns true only when the response echoes the exact sent time written into the body; the
     * permission flags are applied even when the times differ.
     */
    private boolean uploadDeviceInfo(final DeviceInfo deviceInfo) {
        if (!this.canUpload()) {
            return false;
        }
        UploadResponse uploadResponse = null;
        HttpURLConnection connection = null;
        boolean success = false;
        try {
            final URL url = new URL(UploadManager.urlDeviceInfo);
            connection = (HttpURLConnection)url.openConnection();
            // setDoOutput makes HttpURLConnection send a body and switches the default GET to
            // POST; reads time out after 10 s, and no connect timeout is set.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
            connection.setRequestProperty("CONTENT_TYPE", "application/octet-stream");
            connection.setReadTimeout(10000);
            connection.connect();
            final OutputStream os = connection.getOutputStream();
            // The sent time is refreshed right before writing, so the response timestamp below is
            // compared with the value in this request.
            deviceInfo.updateSentTime();
            deviceInfo.writeTo(os);
            os.flush();
            os.close();
            final DataInputStream br = new DataInputStream(connection.getInputStream());
            // A response that fails to parse is printed and leaves uploadResponse null, so success
            // stays false and no flag or buffer changes.
            try {
                uploadResponse = UploadResponse.read(br);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            br.close();
            if (uploadResponse != null) {
                success = (deviceInfo.getSentTime() == uploadResponse.timestamp);
                // When allowed, nav uploads are unblocked and the nav buffer takes the server's
                // config; when refused, recording stops, a reset is flagged and the buffered
                // vectors are dropped.
                if (uploadResponse.navAllowed) {
                    this.navUploadPending = true;
                    this.navState.applyConfig(uploadResponse.navConfig);
                }
                else {
                    this.navEnabled = false;
                    this.navUploadPending = false;
                    this.navReset = true;
                    this.navState.vectors.clear();
                }
                // Wifi follows the same pattern, with deviceEnabled as its recording switch and
                // the wifi buffer cleared on refusal.
                if (uploadResponse.wifiAllowed) {
                    this.wifiUploadPending = true;
                    this.deviceInfoStore.applyConfig(uploadResponse.wifiConfig);
                }
                else {
                    this.deviceEnabled = false;
                    this.wifiUploadPending = false;
                    this.deviceReset = true;
                    this.deviceInfoStore.clear();
                }
            }
            return success;
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (ProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return success;
    }

    /**
     * Returns false without any network call until a device-info response has allowed nav uploads;
     * after that, returns true only when the server echoes this send's timestamp.
     */
    private boolean uploadNavState(NavStateUpload snapshot) {
        if (!this.navUploadPending) {
            return false;
        }
        if (!this.canUpload()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(UploadManager.urlNavState);
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
            connection.setRequestProperty("CONTENT_TYPE", "application/octet-stream");
            connection.setReadTimeout(10000);
            connection.connect();
            final OutputStream os = connection.getOutputStream();
            // A new timestamp is set just before each write, so a retried snapshot is matched by
            // its latest send.
            snapshot.timestamp = MathUtil.timestamp();
            snapshot.writeTo(os);
            os.flush();
            os.close();
            final DataInputStream br = new DataInputStream(connection.getInputStream());
            // the server answers with the timestamp it received
            final Long returnedTimestamp = br.readLong();
            // readLong throws EOFException, an IOException, when fewer than eight bytes arrive,
            // and that case ends below as false.
            br.close();
            return returnedTimestamp == snapshot.timestamp;
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (ProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    /**
     * Follows the same flow as uploadNavState, gated instead by wifiUploadPending and sent to the
     * wifi endpoint.
     */
    private boolean uploadWifi(final WifiScanUpload wifiScan) {
        if (!this.wifiUploadPending) {
            return false;
        }
        if (!this.canUpload()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(UploadManager.urlWifi);
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
            connection.setRequestProperty("CONTENT_TYPE", "application/octet-stream");
            connection.setReadTimeout(10000);
            connection.connect();
            final OutputStream os = connection.getOutputStream();
            wifiScan.timestamp = MathUtil.timestamp();
            wifiScan.writeTo(os);
            os.flush();
            os.close();
            final DataInputStream br = new DataInputStream(connection.getInputStream());
            final Long returnedTimestamp = br.readLong();
            br.close();
            return returnedTimestamp == wifiScan.timestamp;
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (ProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    /**
     * Dropped silently once nav recording is disabled; otherwise every argument goes to the nav
     * buffer unchanged.
     */
    public final void recordNav(final long l, final PositionNode node, final double offset, final double vHeading, final PrecisionContext nodePrecisionContext, final PrecisionParameters nodePrecisionParameters) {
        if (!this.navEnabled) {
            return;
        }
        this.navState.record(l, node, offset, vHeading, nodePrecisionContext, nodePrecisionParameters);
    }

    public final void recordWifi(final ArrayList<WifiReading> wifis, final PositionNode node, final PrecisionContext nodePrecisionContext) {
        if (!this.deviceEnabled) {
            return;
        }
        // The scan is built with the device settings before the wifi buffer records it together
        // with the precision context.
        final WifiScanUpload scan = new WifiScanUpload(wifis, node, this.settings);
        this.deviceInfoStore.record(scan, nodePrecisionContext);
    }

    /**
     * These static entry points let workers run an upload on a given manager. Both nav variants
     * wrap their input with the device, map, customer and map-version ids from settings and the
     * version from NavigationSettings.
     */
    public static boolean runNavStateUpload(final UploadManager dtnService, final NavStateRecord navStates) {
        return dtnService.uploadNavState(new NavStateUpload(navStates, dtnService.settings.getDeviceId(), dtnService.settings.getMapId(), dtnService.settings.getCustomerId(), dtnService.settings.getMapVersionId(), NavigationSettings.getInstance().getVersion()));
    }

    public static boolean runNavStateListUpload(final UploadManager dtnService, final ArrayList navStateList) {
        return dtnService.uploadNavState(new NavStateUpload(navStateList, dtnService.settings.getDeviceId(), dtnService.settings.getMapId(), dtnService.settings.getCustomerId(), dtnService.settings.getMapVersionId(), NavigationSettings.getInstance().getVersion()));
    }

    public static boolean runDeviceInfoUpload(final UploadManager dtnService, final DeviceInfo deviceInfo) {
        return dtnService.uploadDeviceInfo(deviceInfo);
    }

    public static boolean runWifiUpload(final UploadManager dtnService, final WifiScanUpload wifiScan) {
        return dtnService.uploadWifi(wifiScan);
    }

    /**
     * Sets both reset flags and leaves the enabled and pending state untouched.
     */
    public final void markReset() {
        this.navReset = true;
        this.deviceReset = true;
    }
}
