// Stand-in for an obfuscated fused-location binder stub: minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.IBinder;

public abstract class mm1 {
    public static lm1 N0(IBinder binder) {
        return null;
    }
}
