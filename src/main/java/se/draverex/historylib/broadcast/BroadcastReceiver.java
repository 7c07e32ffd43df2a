package se.draverex.historylib.broadcast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import se.draverex.historylib.util.Utils;

/**
 * Declared in the manifest and reached by explicit intent from the tour notification's exit
 * action. "ACTION_STOP_FOREGROUND_SERVICE" stops the running tour service.
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {

    private static final String TAG = BroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "ACTION_STOP_FOREGROUND_SERVICE".equals(intent.getAction())) {
            Log.d(TAG, "stop foreground service requested");
            Utils.stopForegroundService(context);
        }
    }
}
