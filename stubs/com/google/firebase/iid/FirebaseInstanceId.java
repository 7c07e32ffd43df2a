// Stand-in for Firebase instance id (com.google.firebase.iid.FirebaseInstanceId): the instance id
// and push token are made locally, once per process. When the token is first made, the app's
// FirebaseMessagingService is started with the library's NEW_TOKEN intent, as Android would deliver
// it (a run drives the started service).
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.List;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String id;
    private final String token;
    private boolean tokenAnnounced = false;

    private FirebaseInstanceId() {
        SecureRandom random = new SecureRandom();
        byte[] idBytes = new byte[8];
        random.nextBytes(idBytes);
        // As in the library: 4 bits of the first byte mark the id format.
        idBytes[0] = (byte) (0x70 | (idBytes[0] & 0x0f));
        id = Base64.encodeToString(idBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING).substring(0, 11);
        byte[] tokenBytes = new byte[105];
        random.nextBytes(tokenBytes);
        token = id + ":APA91b" + Base64.encodeToString(tokenBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @NonNull
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    @NonNull
    public Task<InstanceIdResult> getInstanceId() {
        announceToken();
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @NonNull
            @Override
            public String getId() {
                return id;
            }

            @NonNull
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private void announceToken() {
        Context context;
        synchronized (this) {
            if (tokenAnnounced) {
                return;
            }
            try {
                context = FirebaseApp.getInstance().getApplicationContext();
            } catch (IllegalStateException e) {
                return;
            }
            tokenAnnounced = true;
        }
        Intent query = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return;
        }
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN")
                .setClassName(context.getPackageName(), services.get(0).serviceInfo.name)
                .putExtra("token", token);
        context.startService(intent);
    }
}
