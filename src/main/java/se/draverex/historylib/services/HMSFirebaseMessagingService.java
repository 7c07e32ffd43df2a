/*
 * Handles Firebase Cloud Messaging callbacks: data messages become a RemoteMessageEvent posted on
 * the default EventBus unless the app is in admin mode, and each new registration token is saved
 * through Utils.
 */
package se.draverex.historylib.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.bus.events.RemoteMessageEvent;
import se.draverex.historylib.util.Utils;

import com.google.firebase.messaging.RemoteMessage;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;

public class HMSFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = HmsForegroundService.class.getSimpleName();

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(TAG, "onDeletedMessages");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // In admin mode remote messages are only logged and no event is posted.
        if (AttractionApplication.getContext().isInAdminMode()) {
            Log.d(TAG, "App is in admin mode thus ignoring remote message");
        } else {
            Map<String, String> messageData = remoteMessage.getData();

            String tourId = messageData.get("tourId");
            String actionId = messageData.get("actionId");

            // Missing keys become empty strings, so the event is never built with null action or
            // tour ids.
            if (tourId == null) {
                tourId = "";
            }

            if (actionId == null) {
                actionId = "";
            }
            Log.d(TAG, "Received remote message with actionId " + actionId + " tourId " + tourId);

            EventBus.getDefault().post(new RemoteMessageEvent(actionId, tourId));
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Stores each token that Firebase issues so that the app's push code can reuse it.
        Utils.savePushToken(getApplicationContext(), token);
    }
}
