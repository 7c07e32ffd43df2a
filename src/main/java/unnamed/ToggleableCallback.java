package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ToggleableCallback {

    /**
     * Copy-on-write list, so cancelAll iterates a snapshot and listeners may remove themselves
     * while being cancelled. Duplicates are kept and each entry is cancelled.
     */
    private CopyOnWriteArrayList<o2> listeners = new CopyOnWriteArrayList<o2>();
    private boolean enabled;

    public ToggleableCallback(boolean enabled) {
        this.enabled = enabled;
    }

    @w3
    public final boolean isEnabled() {
        return enabled;
    }

    @w3
    public final void cancelAll() {
        for (o2 listener : listeners) {
            listener.cancel();
        }
    }

    public void addListener(@z3 o2 l) {
        listeners.add(l);
    }

    public void removeListener(@z3 o2 l) {
        listeners.remove(l);
    }

    @w3
    public abstract void start();

    @w3
    public final void setEnabled(boolean isEnabled) {
        // Only stores the flag; no listener is notified.
        enabled = isEnabled;
    }

}
