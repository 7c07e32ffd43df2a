/*
 * An android.os.Handler subclass whose three constructors pass straight to the matching Handler
 * constructors and add no behavior of their own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {

    private static r01 sharedTask;

    public CallbackHandler() {
        super();
    }

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

}
