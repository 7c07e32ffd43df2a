package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.host.StandInServers;
import se.draverex.historylib.services.HMSFirebaseMessagingService;
import se.draverex.historylib.services.HmsForegroundService;

/** A push message names a place (actionId = hmsPlaceId) that the running tour then loads and shows. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AndroidHost host;

    @After
    public void end() throws Exception {
        AndroidHost.forgetProcessState();
    }

    @Test
    public void newTokenIsRegisteredWithTheTourAndAPushOpensItsPlace() throws Exception {
        // The process is made foreground and location is granted before launch.
        host = OutdoorRun.launch(true);
        host.deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN")
                .setClassName(host.app, HMSFirebaseMessagingService.class.getName()).putExtra("token", "token-j5"));
        HmsForegroundService tour = OutdoorRun.openTourMap(host);

        List<JsonObject> devices = StandInServers.server().devices();
        // The last entry is used because the server also keeps devices that earlier tests in the
        // same JVM posted.
        JsonObject device = devices.get(devices.size() - 1);
        assertEquals("token-j5", device.get("pushToken").getAsString());
        assertEquals("101", device.get("hmsTourId").getAsString());
        assertEquals("ANDROID", device.get("deviceType").getAsString());

        OutdoorRun.push(host, "101", "101-9");
        assertEquals("a push for a place the tour lacks is dropped", "", tour.getCurrentPlaceId());

        OutdoorRun.push(host, "101", "101-3");
        assertEquals("101-3", tour.getCurrentPlaceId());
        // host.describe() is the failure message, so a failure shows what the screen holds.
        assertTrue(host.describe(), host.texts().contains("Riddarholmskyrkan"));
    }
}
