/*
 * Forwards results delivered through an Android ResultReceiver to the listener set by setReceiver,
 * and drops them while none is set. It defines one result code, for cancel, plus Bundle keys for a
 * tour id and a language that a sender can attach.
 */
package se.draverex.historylib.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class UserRequestResultReceiver extends ResultReceiver {
    public static final int RESULT_CODE_CANCEL = 1;

    public static final String RECEIVER = "Receiver";
    public static final String RESULT_DATA_TOUR_ID = "TourId";
    public static final String RESULT_DATA_LANGUAGE = "Language";

    private Receiver mReceiver;

    public UserRequestResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if( mReceiver != null ) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public void setReceiver(Receiver receiver) {
        this.mReceiver = receiver;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
