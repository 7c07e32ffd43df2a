/*
 * An abstract callback holding an enabled flag and a list of Cancellable listeners that cancelAll
 * cancels one by one. Subclasses supply start.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import androidx.activity.Cancellable;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public abstract class ToggleableCallback {

    /**
     * CopyOnWriteArrayList lets cancelAll iterate a snapshot, so listeners can be added or removed
     * during cancellation without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Cancellable> listeners = new CopyOnWriteArrayList<Cancellable>();
    private boolean enabled;

    public ToggleableCallback(boolean enabled) {
        this.enabled = enabled;
    }

    @MainThread
    public final boolean isEnabled() {
        return enabled;
    }

    @MainThread
    public final void cancelAll() {
        // Listeners stay registered after cancel, and the enabled flag is not changed.
        for (Cancellable listener : listeners) {
            listener.cancel();
        }
    }

    public void addListener(@NonNull Cancellable l) {
        listeners.add(l);
    }

    public void removeListener(@NonNull Cancellable l) {
        listeners.remove(l);
    }

    @MainThread
    public abstract void start();

    @MainThread
    public final void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

}
