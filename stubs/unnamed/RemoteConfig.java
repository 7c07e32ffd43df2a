// Stand-in for the measurement library's initialization parameters (not served here): minimal type written so that the first commit's library-internal file unnamed/CollectionConfig.java compiles.
package unnamed;

import android.os.Bundle;

public class RemoteConfig {
    public String name;
    public String instanceId;
    public String apiKey;
    public boolean dataCollectionDefault;
    public long creationTimestamp;
    public String fingerprint;
    public Bundle metadata;
}
