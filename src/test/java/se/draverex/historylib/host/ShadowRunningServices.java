package se.draverex.historylib.host;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

/** ActivityManager lists the services that the host holds, as Android lists started services (robolectric.properties). */
@Implements(ActivityManager.class)
public class ShadowRunningServices extends ShadowActivityManager {
    @Implementation
    protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return AndroidHost.running == null ? new ArrayList<>() : AndroidHost.running.runningServices();
    }
}
