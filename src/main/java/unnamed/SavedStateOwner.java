package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * Gives access to the SavedStateRegistry that saved state is stored in and restored from.
 */
public interface SavedStateOwner extends fs {
    @z3
    public SavedStateRegistry getSavedStateRegistry();
}
