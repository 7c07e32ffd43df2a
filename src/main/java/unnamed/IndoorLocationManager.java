/*
 * Wraps Android start, stop, binding and broadcast registration for SLIndoorLocationService behind
 * one application-wide instance. Callers start the service with a map id and customer id, plus
 * either an auto-start flag or mock locations, and then bind each Consumer. Binding records the
 * consumer as pending (false) in the consumers map and hands the shared BindingConnection to
 * Android, which reaches this manager through setService and getConsumers. Listener, update and
 * navigation calls need the stored service reference and throw BaseException while it is null.
 * Unbinding is accepted only for consumers whose map value is true, and stopService only once the
 * map is empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.galtanor.slutilities.service.SLBroadcastReceiver;
import com.galtanor.slutilities.service.SLIndoorLocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndoorLocationManager {
    /**
     * Single shared manager, created lazily by getInstance; nothing in this class clears it again.
     */
    private static IndoorLocationManager instance;
    private SLIndoorLocationService service;
    /**
     * One connection object serves every consumer, so each bindService and unbindService call
     * passes this same instance.
     */
    private ServiceConnection serviceConnection = new BindingConnection(this);
    /**
     * A key present means the consumer asked to bind; false marks a bind still in progress and
     * true a completed one, which unbindConsumer requires.
     */
    private Map<Consumer, Boolean> consumers = new HashMap<>();
    private Context context = null;

    /**
     * The first call's context fixes the manager for the process; later calls return the same
     * object and never read their context argument.
     */
    public static IndoorLocationManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the manager does not hold
            // an Activity after it finishes.
            instance = new IndoorLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public IndoorLocationManager(Context context) {
        this.context = context;
    }

    // Lets the service connection store the bound service.
    public static SLIndoorLocationService setService(IndoorLocationManager manager, SLIndoorLocationService service) {
        manager.service = service;
        return service;
    }

    // Lets the service connection reach the consumers' binding states.
    public static Map getConsumers(IndoorLocationManager manager) {
        return manager.consumers;
    }

    public NavigationController getNavigation() throws BaseException {
        // Only returns when isNavigating holds, so callers never get null here; every other case
        // ends in BaseException.
        if (isNavigating()) {
            return this.service.m();
        }
        throw new BaseException("You must be bound and started navigation to the service to use this function.");
    }

    public boolean isNavigating() {
        SLIndoorLocationService sLIndoorLocationService = this.service;
        // False both when no service is stored yet and when m() on the stored service returns
        // null.
        return (sLIndoorLocationService == null || sLIndoorLocationService.m() == null) ? false : true;
    }

    public void startService(String str, String str2) {
        // Same as startServiceAutoStart with auto-start switched on.
        startServiceAutoStart(str, str2, true);
    }

    public void startServiceAutoStart(String str, String str2, Boolean bool) {
        Intent intent = new Intent(this.context, SLIndoorLocationService.class);
        intent.putExtra("com.galtanor.service.mapId", str);
        intent.putExtra("com.galtanor.service.customerId", str2);
        // The mock-location starters below put no auto-start extra into their intents at all.
        intent.putExtra("com.galtanor.service.autoStart", bool);
        this.context.startService(intent);
    }

    public void startServiceWithMockLocation(String str, String str2, MockLocation mockLocation) {
        Intent intent = new Intent(this.context, SLIndoorLocationService.class);
        intent.putExtra("com.galtanor.service.mapId", str);
        intent.putExtra("com.galtanor.service.customerId", str2);
        Bundle bundle = new Bundle();
        // Wrapping the value in a Bundle and merging it with putExtras leaves it under the same
        // key in the intent extras that putExtra would use.
        bundle.putSerializable("com.galtanor.service.mockupLocation", mockLocation);
        intent.putExtras(bundle);
        this.context.startService(intent);
    }

    public void startServiceWithMockLocations(String str, String str2, ArrayList<MockLocation> arrayList) {
        Intent intent = new Intent(this.context, SLIndoorLocationService.class);
        intent.putExtra("com.galtanor.service.mapId", str);
        intent.putExtra("com.galtanor.service.customerId", str2);
        Bundle bundle = new Bundle();
        // The whole list is stored as one serializable value, under a key distinct from the
        // single-location variant.
        bundle.putSerializable("com.galtanor.service.mockupLocationlist", arrayList);
        intent.putExtras(bundle);
        this.context.startService(intent);
    }

    public void stopService() throws BaseException {
        // Any entry counts, including consumers still binding, so every consumer must first go
        // through unbindConsumer.
        if (this.consumers.size() != 0) {
            throw new BaseException("The service must be unbound before it is stopped!");
        }
        this.context.stopService(new Intent(this.context, SLIndoorLocationService.class));
    }

    public void bindConsumer(Consumer consumer) throws BaseException {
        // Rejects duplicates before touching the map, so a second call cannot reset a completed
        // binding back to false.
        if (isBound(consumer)) {
            throw new BaseException("Consumer already bound");
        }
        this.consumers.put(consumer, false);
        // Binds through the consumer's own context, so unbindConsumer later unbinds through that
        // same context.
        consumer.getContext().bindService(new Intent(consumer.getContext(), SLIndoorLocationService.class), this.serviceConnection, 1);
    }

    public boolean isBound(Consumer consumer) {
        return this.consumers.containsKey(consumer);
    }

    public void unbindConsumer(Consumer consumer) throws BaseException {
        if (!isBound(consumer)) {
            throw new BaseException("Consumer not bound!");
        }
        // get cannot return null because isBound just confirmed the key; a false value means the
        // connection has not reported yet, and the call is refused.
        if (this.consumers.get(consumer).booleanValue()) {
            consumer.getContext().unbindService(this.serviceConnection);
            // The entry is removed only after unbindService returns, so if that call throws, the
            // consumer stays in the map.
            this.consumers.remove(consumer);
            return;
        }
        throw new BaseException("Consumer in process of binding!");
    }

    public void addListener(LocationListener locationListener) throws BaseException {
        SLIndoorLocationService sLIndoorLocationService = this.service;
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        if (sLIndoorLocationService != null) {
            sLIndoorLocationService.l().g(locationListener);
        } else {
            throw new BaseException("You must be bound to the service to use this function.");
        }
    }

    /**
     * Same bound-service guard as addListener, with the whole list passed through in one call.
     */
    public void addListeners(List<LocationListener> list) throws BaseException {
        SLIndoorLocationService sLIndoorLocationService = this.service;
        if (sLIndoorLocationService != null) {
            sLIndoorLocationService.l().e(list);
        } else {
            throw new BaseException("You must be bound to the service to use this function.");
        }
    }

    public void removeListener(LocationListener locationListener) throws BaseException {
        SLIndoorLocationService sLIndoorLocationService = this.service;
        if (sLIndoorLocationService != null) {
            sLIndoorLocationService.l().f(locationListener);
        } else {
            throw new BaseException("You must be bound to the service to use this function.");
        }
    }

    public void removeListeners(List<LocationListener> list) throws BaseException {
        SLIndoorLocationService sLIndoorLocationService = this.service;
        if (sLIndoorLocationService != null) {
            sLIndoorLocationService.l().a(list);
        } else {
            throw new BaseException("You must be bound to the service to use this function.");
        }
    }

    /**
     * Needs a bound service like the listener methods, but does not require navigation to have
     * started.
     */
    public void stopUpdates() throws BaseException {
        SLIndoorLocationService sLIndoorLocationService = this.service;
        if (sLIndoorLocationService != null) {
            sLIndoorLocationService.l().c();
        } else {
            throw new BaseException("You must be bound to the service to use this function.");
        }
    }

    /**
     * Registers on the manager's context for ten action strings; the same receiver object must
     * later go to unregisterReceiver.
     */
    public void registerReceiver(SLBroadcastReceiver sLBroadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galtanor.service.location");
        intentFilter.addAction("com.galtanor.service.heading");
        intentFilter.addAction("com.galtanor.service.finishedloading");
        intentFilter.addAction("com.galtanor.service.error");
        intentFilter.addAction("com.galtanor.service.motiontype");
        intentFilter.addAction("com.galtanor.service.wifinotenabled");
        intentFilter.addAction("com.galtanor.service.bluetoothnotenabled");
        intentFilter.addAction("com.galtanor.service.didentergeometry");
        intentFilter.addAction("com.galtanor.service.didleavegeometry");
        intentFilter.addAction("com.galtanor.service.outlineready");
        this.context.registerReceiver(sLBroadcastReceiver, intentFilter);
    }

    public void unregisterReceiver(SLBroadcastReceiver sLBroadcastReceiver) {
        // Android throws IllegalArgumentException if this receiver was never registered on this
        // context.
        this.context.unregisterReceiver(sLBroadcastReceiver);
    }
}
