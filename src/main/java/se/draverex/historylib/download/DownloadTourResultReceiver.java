/*
 * Passes results sent through an Android ResultReceiver on to a listener set with setReceiver. It
 * holds that listener only by weak reference, so this object does not keep it alive. A result is
 * dropped when no listener is set or the listener has been collected. The constants are result
 * codes and Bundle keys shared by sender and listener.
 */
package se.draverex.historylib.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

@SuppressLint("ParcelCreator")
public class DownloadTourResultReceiver extends ResultReceiver {
    public static final int RESULT_CODE_PROGRESS = 1;
    public static final int RESULT_CODE_FAILED = 2;
    public static final int RESULT_CODE_COMPLETE = 3;
    public static final int RESULT_CODE_USER_REQUEST_RECEIVER = 4;
    public static final String RECEIVER = "Receiver";

    public static final String RESULT_DATA_PROGRESS = "Progress";
    public static final String RESULT_DATA_TOUR_ID = "TourId";
    public static final String RESULT_DATA_LANGUAGE = "Language";

    private WeakReference<Receiver> mReceiver;

    public DownloadTourResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The field is read once into a local, so the null check and get act on the same reference
        // even if setReceiver runs meanwhile.
        WeakReference<Receiver> ref = mReceiver;
        Receiver receiver = ref != null ? ref.get() : null;
        if( receiver != null ) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = new WeakReference<Receiver>(receiver);
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
