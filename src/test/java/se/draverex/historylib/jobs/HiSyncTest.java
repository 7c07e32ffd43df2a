/*
 * Tests playback in step with a show. openSyncTour downloads tour 101 through the host, can
 * rewrite the show server address in the tour's attribute 22, can accept the Wi-Fi dialog, and
 * then starts the tour and returns the foreground service. A create listener records every media
 * player in players with its seeks held pending, so the tests can read the position the app asked
 * for. The tests check that a requested position falls inside a window bounded by the moments just
 * before and just after the request, shifted by LATENCY and ROUND_TRIP. fetch runs HiSyncTask
 * directly and collects what its listener receives.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import hms.GuideServer;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.TourAttribute;
import se.draverex.historylib.dialog.WifiDialog;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.host.StandInServers;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.sync.HiSyncTask;

/**
 * Tour 101 is a sync tour (attribute 22); its place Storkyrkan (101-2) plays with show 7 of the show-control
 * server (place attribute 3: wa_id 7, latency 120 ms).
 */
@RunWith(RobolectricTestRunner.class)
public class HiSyncTest {

    /**
     * Matches the place's latency of 120 ms; the expected show position is shifted by this amount.
     */
    private static final int LATENCY = 120;
    /** The app measures the request's round trip on the host's clock, which runs ahead of the show's. */
    private static final int ROUND_TRIP = 1000;

    private AndroidHost host;
    /**
     * Filled by the create listener set in openSyncTour; it holds every player the app creates,
     * including the place's sound player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @After
    public void end() throws Exception {
        // Clears the host's process state, so each test starts its tour from scratch.
        AndroidHost.forgetProcessState();
    }

    private HmsForegroundService openSyncTour(boolean joinWifi, String showBaseUrl) throws Exception {
        // Seeks are kept pending, so the position asked for stays readable.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setSeekDelay(-1);
            players.add(shadow);
        });
        host = OutdoorRun.launch(true);
        // the place's sound lasts as long as the show
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(240_000, 0));
        // The first tap downloads the tour, and the settle gives the download time to finish
        // before the attribute is changed.
        OutdoorRun.tap(host, "tour_list_right_button");
        host.settle(3000);
        if (showBaseUrl != null) {
            DatabaseHandler db = DatabaseHandler.getInstance();
            TourAttribute sync = db.getHmsDatabase().tourAttributeDao().loadTourAttributeFor(db.getTours().get(0).getId(), 22);
            // Replaces only the quoted value after "wa_base_url": (with exactly one space after
            // the colon) and leaves the rest of the JSON as it was; if the text does not match,
            // nothing changes.
            sync.setValue(sync.getValue().replaceAll("\"wa_base_url\": \"[^\"]*\"", "\"wa_base_url\": \"" + showBaseUrl + "\""));
            db.getHmsDatabase().tourAttributeDao().updateAll(sync);
        }
        // The second tap opens the downloaded tour, which now reads the rewritten address.
        OutdoorRun.tap(host, "tour_list_right_button");
        host.settle(2000);
        if (joinWifi) {
            // Presses the positive button of any WifiDialog that is showing; none may be showing.
            for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
                if (f instanceof WifiDialog) {
                    ((AlertDialog) ((WifiDialog) f).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
            }
            host.settle();
        }
        OutdoorRun.tap(host, "start_tour_button");
        return host.service(HmsForegroundService.class);
    }

    @Test
    public void syncPlaceStartsAtTheShowTimeAndItsPageVideoFollows() throws Exception {
        long showStart = System.currentTimeMillis();
        StandInServers.server().startShow(7);
        HmsForegroundService tour = openSyncTour(true, null);

        WifiManager wifi = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);
        List<String> networks = new ArrayList<>();
        for (WifiConfiguration network : wifi.getConfiguredNetworks()) {
            // SSID and key are kept in quotes, hence the escaped quotes in the expected entry.
            networks.add(network.SSID + " " + network.preSharedKey);
        }
        assertTrue(networks.toString(), networks.contains("\"GuideShow\" \"show-passkey\""));

        // asked and answered bracket the push, so the show time the app received lies between
        // them.
        long asked = System.currentTimeMillis() - showStart;
        OutdoorRun.push(host, "101", "101-2");
        long answered = System.currentTimeMillis() - showStart;
        assertEquals(TourPlayState.PLAYING, tour.getCurrentPlayerState());
        int seek = -1;
        // Takes the largest pending seek, which stays -1 if no player was asked to seek.
        for (ShadowMediaPlayer player : players) {
            seek = Math.max(seek, player.getPendingSeek());
        }
        // For example, with asked 3000 and answered 3050, the seek must lie between 3120 and 4170
        // ms.
        assertTrue(seek + " not in the show's time " + asked + "-" + answered,
                seek >= asked + LATENCY && seek <= answered + LATENCY + ROUND_TRIP);

        WebView page = host.current().findViewById(R.id.webView);
        // Evaluating an empty script resets the last evaluated script, so the loop below cannot
        // pick up an older call.
        page.evaluateJavascript("", null);
        asked = System.currentTimeMillis() - showStart;
        ((PlaceFragment.JavaScriptBridge) shadowOf(page).getJavascriptInterface("HiSyncBridge")).requestHiSync();
        String script = "";
        // Polls for about 5 s at most (500 rounds of 10 ms), and runs the main looper each round
        // so the answer reaches the page.
        for (int i = 0; i < 500 && !script.startsWith("syncVideoToTime("); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            script = String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
        }
        answered = System.currentTimeMillis() - showStart;
        // Parses the number between the call's parentheses; for example, "syncVideoToTime(3.25)"
        // gives 3.25 s.
        float seconds = Float.parseFloat(script.substring("syncVideoToTime(".length(), script.length() - 1));
        assertTrue(script + " not in the show's time " + asked + "-" + answered,
                seconds * 1000 >= asked + LATENCY - 1 && seconds * 1000 <= answered + LATENCY + ROUND_TRIP);
    }

    @Test
    public void withTheShowServerDownTheSyncPlaceWaitsInsteadOfPlayingOutOfStep() throws Exception {
        // The tour's show address is port 9 on loopback, where no show server runs.
        HmsForegroundService tour = openSyncTour(false, "http://127.0.0.1:9");
        OutdoorRun.push(host, "101", "101-2");
        // The place is still chosen while its sound does not play.
        assertEquals("101-2", tour.getCurrentPlaceId());
        assertNotEquals(TourPlayState.PLAYING, tour.getCurrentPlayerState());
        for (ShadowMediaPlayer player : players) {
            assertFalse(player.isReallyPlaying());
        }
    }

    /** What the show-control request hands on: the show's answer, the server's status for an unknown show, nothing without a server. */
    @Test
    public void showRequestGivesTheShowTimeOrNothing() throws Exception {
        GuideServer server = StandInServers.server();
        // Each answer holds the result text, the HTTP status and the time the sync started, in
        // that order.
        Object[] answer = fetch(server.baseUrl() + "/watchout/7");
        assertEquals(200, answer[1]);
        assertTrue(new JSONObject((String) answer[0]).getInt("Elapsed") >= 0);
        assertNotNull(answer[2]);

        answer = fetch(server.baseUrl() + "/watchout/99");
        assertNull(answer[0]);
        assertEquals(404, answer[1]);

        answer = fetch("http://127.0.0.1:9/watchout/7");
        assertNull(answer[0]);
        // With no server to reach, the status is -1 and there is no result.
        assertEquals(-1, answer[1]);
    }

    private static Object[] fetch(String url) {
        Object[] answer = new Object[3];
        HiSyncTask task = new HiSyncTask();
        task.setListener((result, status, syncStart) -> {
            answer[0] = result;
            answer[1] = status;
            answer[2] = syncStart;
        });
        // Both steps run on the test thread, so the listener has filled answer before fetch
        // returns.
        task.onPostExecute(task.doInBackground(url));
        return answer;
    }
}
