package se.draverex.historylib.util;

import androidx.test.espresso.IdlingResource;

/**
 * {@link IdlingResource} implementation that indicates to the Espresso testing-framework when the
 * app has finished its startup and the UI-thread can carry on with the test.
 */
public class AppStartUpIdlingResource implements IdlingResource {

    private static AppStartUpIdlingResource instance;

    /**
     * Starts busy, so isIdleNow reports false until setBusy(false) is first called.
     */
    private boolean busy = true;
    private IdlingResource.ResourceCallback callback;

    /**
     * Private constructor to prevent instantiation outside of this class.
     * Use {@link AppStartUpIdlingResource#getInstance()} instead to fetch the Singleton-instance.
     */
    private AppStartUpIdlingResource() {

    }

    /**
     * @return The currently active Singleton-instance.
     */
    public static AppStartUpIdlingResource getInstance() {
        if (null == instance) {
            instance = new AppStartUpIdlingResource();
        }
        return instance;
    }

    @Override
    public String getName() {
        return AppStartUpIdlingResource.class.getSimpleName();
    }

    @Override
    public boolean isIdleNow() {
        return !busy;
    }

    @Override
    public void registerIdleTransitionCallback(IdlingResource.ResourceCallback callback) {
        // Only one callback is kept, and registering again replaces the previous one.
        this.callback = callback;
    }

    /**
     * Switches the busy-flag to the specified value. If that value is 'false', also the
     * registered callback is informed about this change.
     *
     * @param busy True, if the IdlingResource is expected to be busy; otherwise false.
     */
    public void setBusy(final boolean busy) {
        this.busy = busy;
        // Only the change to idle is signalled. It fires on every setBusy(false), even when
        // already idle, and never when no callback has been registered yet.
        if (null != callback && !busy) {
            callback.onTransitionToIdle();
        }
    }

}
