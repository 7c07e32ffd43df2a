// Stand-in for the measurement client's task base: minimal type written so that the first commit's library-internal file unnamed/SetSessionTimeoutTask.java compiles.
package unnamed;

import android.os.RemoteException;

public abstract class SessionClientTask {
    public SessionClientTask(SessionClient host, boolean flag) {
    }

    public abstract void execute() throws RemoteException;
}
