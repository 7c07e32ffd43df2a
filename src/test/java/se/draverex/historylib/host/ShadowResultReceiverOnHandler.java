package se.draverex.historylib.host;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android delivers a ResultReceiver's results on the Handler it was made with; Robolectric's own shadow calls
 * onReceiveResult on the sender's thread. This host shadow (robolectric.properties) does what Android does.
 */
@Implements(ResultReceiver.class)
public class ShadowResultReceiverOnHandler {

    @RealObject
    private ResultReceiver realReceiver;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        Handler handler = ReflectionHelpers.getField(realReceiver, "mHandler");
        Runnable delivery = () -> ReflectionHelpers.callInstanceMethod(realReceiver, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        if (handler != null) {
            handler.post(delivery);
        } else {
            delivery.run();
        }
    }
}
