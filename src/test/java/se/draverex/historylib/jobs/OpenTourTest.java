package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static se.draverex.historylib.jobs.TourRun.answer;
import static se.draverex.historylib.jobs.TourRun.html;
import static se.draverex.historylib.jobs.TourRun.shows;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import se.draverex.historylib.TourActivity;
import se.draverex.historylib.TourListActivity;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.IntroFragment;
import se.draverex.historylib.fragments.OutroFragment;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.host.StandInServers;
import se.draverex.historylib.services.HmsForegroundService;

/** Job: open a tour (intro, map, place page, outro; the tour service, its notification and its exit action). */
@RunWith(RobolectricTestRunner.class)
public class OpenTourTest {

    @After
    public void forgetProcessState() throws Exception {
        TourRun.forgetProcessState();
    }

    @Test
    public void tourRunsFromIntroThroughAPlaceToTheOutroAndTheNotificationEndsIt() throws Exception {
        AndroidHost host = TourRun.start();
        TourRun.openTour(0);

        // intro of Gamla stan (101) with its sound; the tour service runs and has registered the device
        assertTrue(host.current() instanceof TourActivity);
        assertTrue(html("intro_web").contains("Välkommen"));
        assertEquals("-00:30", TourRun.text("player_duration"));
        HmsForegroundService service = host.service(HmsForegroundService.class);
        assertNotNull(service);
        String device = deviceOf("101", StandInServers.server().devices());
        assertNotNull(device);
        answer(DialogInterface.BUTTON_NEGATIVE); // 101 has its own Wi-Fi: not now

        Notification n = host.notification(321312);
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the notification's channel exists", nm.getNotificationChannel(n.getChannelId()));
        assertEquals("Gamla stan", n.extras.getString(Notification.EXTRA_TITLE));
        // tapping the notification shows the intro again
        n.contentIntent.send();
        host.settle();
        assertTrue(shows(IntroFragment.class));

        host.click(host.view("start_tour_button", 0));
        assertNotNull(host.map());
        // a place page, back to the map (no place is current then), and the same page again
        for (int visit = 0; visit < 2; visit++) {
            host.tapMarker("Riddarholmskyrkan");
            TourRun.tapCard();
            assertTrue(shows(PlaceFragment.class));
            assertTrue(html("webView").contains("Kungarnas gravkyrka"));
            assertEquals("Riddarholmskyrkan", TourRun.text("place_title")); // the reduced player, from the current place
            assertEquals("Gamla stan - Riddarholmskyrkan",
                    host.notification(321312).extras.getString(Notification.EXTRA_TITLE));
            if (visit == 0) {
                host.back();
                assertNotNull(host.map());
            }
        }
        host.click(host.view("player_play_button", 0));
        assertEquals(TourPlayState.PLAYING, service.getCurrentPlayerState());
        host.back();
        assertEquals(TourPlayState.PLAYING, service.getCurrentPlayerState());
        host.back(); // leaving the map stops the sound and shows the outro
        assertTrue(shows(OutroFragment.class));
        assertTrue(html("outro_web").contains("Tack!"));
        assertEquals(TourPlayState.NOT_INITIALIZED, service.getCurrentPlayerState());

        host.notification(321312).actions[0].actionIntent.send(); // "Avsluta turen"
        host.settle();
        assertTrue(host.current() instanceof TourListActivity);
        assertNull(host.service(HmsForegroundService.class));
        assertNull(host.notification(321312));
        assertTrue(StandInServers.server().deviceDeletions().toString().contains(device));
    }

    private static String deviceOf(String hmsTourId, List<JsonObject> devices) {
        String last = null; // the server keeps what earlier runs in this JVM posted
        for (JsonObject d : devices) {
            if (hmsTourId.equals(d.get("hmsTourId").getAsString())) {
                last = d.get("deviceUniqueId").getAsString();
            }
        }
        return last;
    }
}
