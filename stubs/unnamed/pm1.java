// Stand-in for an obfuscated fused-location binder stub: minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.IBinder;

public abstract class pm1 {
    public static om1 N0(IBinder binder) {
        return null;
    }
}
