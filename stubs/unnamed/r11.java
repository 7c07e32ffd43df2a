// Stand-in for an obfuscated Play-services API call base: minimal type written so that the first commit's library-internal file unnamed/PendingIntentCallback.java compiles.
package unnamed;

import android.os.RemoteException;

public abstract class r11 {
    public r11(cj0 taskCompletionSource) {
    }

    public abstract void y(si0.b client) throws RemoteException;
}
