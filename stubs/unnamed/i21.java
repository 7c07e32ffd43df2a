// Stand-in for an obfuscated fused-location client implementation: minimal type written so that the first commit's library-internal file unnamed/PendingIntentCallback.java compiles.
package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;

public abstract class i21 implements si0.b {
    public abstract void J0(qk1 request, PendingIntent pendingIntent, PendingIntentCallback callback) throws RemoteException;
}
