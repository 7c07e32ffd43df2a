/*
 * A Parcelable carrying an operation code, an optional n21 request, a PendingIntent and up to
 * three callback interfaces for a location-updates call. Each callback is stored as an interface,
 * is turned into an IBinder when written, and comes back as a binder to the constructor, which
 * wraps it again. Field ids 1 to 6 in the annotations match the constructor parameters and the
 * write order in writeToParcel.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

@gr0.a(creator = "LocationRequestUpdateDataCreator")
@gr0.f(1000)
public final class LocationRequestUpdateData extends dr0 {
    /**
     * The Parcelable creator that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR = new q21();
    @gr0.c(defaultValueUnchecked = "LocationRequestUpdateData.OPERATION_ADD", id = 1)
    private int h;
    @gr0.c(defaultValueUnchecked = "null", id = 2)
    private n21 i;
    @gr0.c(defaultValueUnchecked = "null", getter = "getLocationListenerBinder", id = 3, type = "android.os.IBinder")
    private om1 j;
    @gr0.c(defaultValueUnchecked = "null", id = 4)
    private PendingIntent k;
    @gr0.c(defaultValueUnchecked = "null", getter = "getLocationCallbackBinder", id = 5, type = "android.os.IBinder")
    private lm1 l;
    @gr0.c(defaultValueUnchecked = "null", getter = "getFusedLocationProviderCallbackBinder", id = 6, type = "android.os.IBinder")
    private s11 m;

    @gr0.b
    public LocationRequestUpdateData(@gr0.e(id = 1) int operation, @gr0.e(id = 2) n21 request, @gr0.e(id = 3) IBinder listenerBinder, @gr0.e(id = 4) PendingIntent intent, @gr0.e(id = 5) IBinder locationCallbackBinder, @gr0.e(id = 6) IBinder fusedCallbackBinder) {
        this.h = operation;
        this.i = request;
        s11 object = null;
        // A null binder stays null. Otherwise pm1.N0 and mm1.N0 turn the raw binder into the
        // listener and callback interfaces.
        this.j = listenerBinder == null ? null : pm1.N0(listenerBinder);
        this.k = intent;
        this.l = locationCallbackBinder == null ? null : mm1.N0(locationCallbackBinder);
        if (fusedCallbackBinder != null) {
            // queryLocalInterface returns an in-process object when one was registered under this
            // descriptor. If that object is already an s11 it is used directly; any other result,
            // including null, is wrapped in u11.
            IInterface iInterface = fusedCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            object = iInterface instanceof s11 ? (s11) iInterface : new u11(fusedCallbackBinder);
        }
        this.m = object;
    }

    public static LocationRequestUpdateData C1(lm1 callback, @Nullable s11 fusedCallback) {
        // Builds an operation-2 instance that carries only the location callback and the optional
        // fused callback.
        return new LocationRequestUpdateData(2, null, null, null, callback.asBinder(), fusedCallback != null ? fusedCallback.asBinder() : null);
    }

    public static LocationRequestUpdateData I1(om1 listener, @Nullable s11 fusedCallback) {
        // Same as C1, but carries the listener in slot 3 instead of the callback in slot 5.
        return new LocationRequestUpdateData(2, null, listener.asBinder(), null, null, fusedCallback != null ? fusedCallback.asBinder() : null);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value fr0.a returns is passed back to fr0.b after the last field, so the two calls
        // enclose every field write.
        int n = fr0.a(dest);
        fr0.F(dest, 1, h);
        fr0.S(dest, 2, i, flags, false);
        // Each interface is converted back to its binder for writing, and a missing one is written
        // as null.
        IBinder iBinder = this.j == null ? null : this.j.asBinder();
        fr0.B(dest, 3, iBinder, false);
        fr0.S(dest, 4, k, flags, false);
        iBinder = this.l == null ? null : this.l.asBinder();
        fr0.B(dest, 5, iBinder, false);
        iBinder = this.m != null ? this.m.asBinder() : null;
        fr0.B(dest, 6, iBinder, false);
        fr0.b(dest, n);
    }
}
