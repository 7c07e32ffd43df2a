// Stand-in for the measurement client: minimal type written so that the first commit's library-internal file unnamed/SetSessionTimeoutTask.java compiles.
package unnamed;

import android.os.RemoteException;

public abstract class SessionClient {
    public Delegate delegate;

    public static Delegate getDelegate(SessionClient client) {
        return client.delegate;
    }

    public interface Delegate {
        void setSessionTimeoutDuration(long timeoutMillis) throws RemoteException;
    }
}
