/*
 * Binder callback interface through which a service reports changed device and tag id lists, each
 * with an int code, and hands over pending intents; every call can fail with RemoteException.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceCallbacks extends IInterface
{
    void onDevicesChanged(int code, String[] ids) throws RemoteException;

    void onTagsChanged(int code, String[] ids) throws RemoteException;

    void scheduleIntent(int code, PendingIntent intent) throws RemoteException;
}
