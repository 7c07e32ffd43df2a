/*
 * Holds collection settings for one configuration. The application context and start time are
 * always set, and the other values are copied from a RemoteConfig when one is given. With a null
 * RemoteConfig the strings stay null, the timestamp stays 0 and data collection defaults to on.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;

@pw0
public final class CollectionConfig {
    @Nullable
    public RemoteConfig remoteConfig;
    @Nullable
    public String name;
    @Nullable
    public String instanceId;
    @Nullable
    public String apiKey;
    @Nullable
    public final Long startTime;
    public boolean dataCollectionDefault;
    @Nullable
    public Boolean dataCollectionEnabled;
    public long creationTimestamp;
    @Nullable
    public String fingerprint;
    public final Context appContext;

    @pw0
    public CollectionConfig(Context context, @Nullable RemoteConfig remoteConfig, @Nullable Long startTime) {
        this.dataCollectionDefault = true;
        uq0.k(context);
        context = context.getApplicationContext();
        uq0.k(context);
        this.appContext = context;
        this.startTime = startTime;
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            this.name = remoteConfig.name;
            this.instanceId = remoteConfig.instanceId;
            this.apiKey = remoteConfig.apiKey;
            this.dataCollectionDefault = remoteConfig.dataCollectionDefault;
            this.creationTimestamp = remoteConfig.creationTimestamp;
            this.fingerprint = remoteConfig.fingerprint;
            Bundle metadata = remoteConfig.metadata;
            if (metadata != null) {
                // Only an existing metadata bundle sets this flag, and a missing key reads as
                // true; a null bundle leaves dataCollectionEnabled null.
                this.dataCollectionEnabled = metadata.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
