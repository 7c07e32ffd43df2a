// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnCompleteListener):
// called with the task once it has completed, successfully or not.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
