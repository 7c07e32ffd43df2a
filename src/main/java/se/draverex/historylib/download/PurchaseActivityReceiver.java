/*
 * Forwards results delivered through an Android ResultReceiver to the single listener set by
 * setReceiver, holding it by strong reference, and discards them while none is set. The constants
 * define result codes, one of them for removed guides, and a shared RECEIVER key string.
 */
package se.draverex.historylib.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

@SuppressLint("ParcelCreator")
public class PurchaseActivityReceiver extends ResultReceiver {
    public static final int RESULT_CODE_PROGRESS = 1;
    public static final int RESULT_CODE_FAILED = 2;
    public static final int RESULT_CODE_COMPLETE = 3;
    public static final int GUIDES_REMOVED = 4;

    public static final String RECEIVER = "Receiver";

    private Receiver mReceiver;

    public PurchaseActivityReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if( mReceiver != null ) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops forwarding.
     */
    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
