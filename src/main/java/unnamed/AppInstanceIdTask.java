/*
 * Fetches the app instance id from the measurement service when the consent-check flag is off or
 * analytics storage is allowed, and stores a non-null id in both the identity and the preferences.
 * When consent is denied, it clears both instead. On every path, the completion callback receives
 * the id or null.
 */
package unnamed;

import android.os.RemoteException;
import androidx.core.util.Preconditions;

public final class AppInstanceIdTask implements Runnable {
    public final MeasurementServiceClient owner;
    public final AppDescriptor request;
    public final IdCallback completion;

    public AppInstanceIdTask(MeasurementServiceClient owner, AppDescriptor request, IdCallback completion) {
        this.owner = owner;
        this.request = request;
        this.completion = completion;
    }

    @Override
    public final void run() {
        // Stays null unless the service returns an id, so a consent denial, a missing service and
        // a RemoteException all report null.
        String s = null;
        try {
            ConsentFeatureFlag.ensureLoaded();
            if (!owner.runtime.getConfig().isEnabled(null, ConfigFlags.CONSENT_CHECK)
                    || owner.runtime.getPreferences().getConsent().isAnalyticsStorageAllowed()) {
                MeasurementService service = MeasurementServiceClient.getService(owner);
                if (service == null) {
                    owner.runtime.getLogger().error().log("Failed to get app instance id");
                    return;
                }
                Preconditions.checkNotNull(request);
                s = service.getAppInstanceId(request);
                if (s != null) {
                    owner.runtime.getIdentity().setAppInstanceId(s);
                    owner.runtime.getPreferences().appInstanceId.set(s);
                }
                MeasurementServiceClient.onServiceUsed(owner);
                return;
            }
            owner.runtime.getLogger().warning().log("Analytics storage consent denied; will not get app instance id");
            owner.runtime.getIdentity().setAppInstanceId(null);
            owner.runtime.getPreferences().appInstanceId.set(null);
        } catch (RemoteException e) {
            owner.runtime.getLogger().error().logWith("Failed to get app instance id", e);
        } finally {
            // Also runs after the early returns, so the completion is answered once per run
            // whichever path was taken.
            owner.runtime.getResultSender().sendString(completion, s);
        }
    }
}
