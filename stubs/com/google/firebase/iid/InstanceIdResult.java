// Stand-in for Firebase instance id (com.google.firebase.iid.InstanceIdResult): the instance id
// and its push token.
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public interface InstanceIdResult {
    @NonNull
    String getId();

    @NonNull
    String getToken();
}
