/*
 * A LifecycleOwner that also provides a SavedStateRegistry, which must never be null.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
    @NonNull
    public SavedStateRegistry getSavedStateRegistry();
}
