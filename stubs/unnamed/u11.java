// Stand-in for an obfuscated fused-location binder proxy: minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.IBinder;

public class u11 implements s11 {
    private final IBinder remote;

    public u11(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
