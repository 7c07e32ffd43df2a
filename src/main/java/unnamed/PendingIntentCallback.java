/*
 * Forwards a request and a PendingIntent to a client call, passing itself to J0 as the callback
 * built on the given task completion source.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;

public final class PendingIntentCallback extends r11 {

    private final qk1 request;
    private final PendingIntent pendingIntent;

    /**
     * fusedLocationProviderClient is accepted but not stored.
     */
    public PendingIntentCallback(o11 fusedLocationProviderClient,  cj0 taskCompletionSource, qk1 request, PendingIntent pendingIntent) {
        super(taskCompletionSource);
        this.request = request;;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void y(si0.b client) throws RemoteException {
        // The cast throws ClassCastException if the client is not an i21.
        i21 listOfSessionsClient = (i21) client;
        listOfSessionsClient.J0(request, pendingIntent, this);
    }
}
