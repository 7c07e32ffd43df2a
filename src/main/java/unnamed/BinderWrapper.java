/*
 * Wraps an IBinder as a WindowToken whose equality and hash code delegate to the binder, so two
 * wrappers of one binder are interchangeable.
 */
package unnamed;

import android.os.IBinder;

public class BinderWrapper implements WindowToken {
    private final IBinder binder;

    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BinderWrapper &&
                ((BinderWrapper) other).binder.equals(binder);
    }

    @Override
    public int hashCode() {
        return binder.hashCode();
    }
}
