/*
 * Tests one walk through tour 101 with location granted, from opening the tour map to leaving the
 * area. The host moves to fixed coordinates, and the test reads the current place and play state
 * from the foreground service, the marker alpha from the map, and LOCATION_SERVICE_LOST_ACTION
 * broadcasts through lost. A create listener collects the media players, so the fountain's player
 * can be checked for volume, for ducking during a call, and for ending after the host leaves.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.services.HmsForegroundService;

/**
 * With location granted, walking through tour 101 plays the places reached, pulses those in range, announces
 * those left, and mixes the fountain's (101-4, radius 40 m, volume fade) sound by distance.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private AndroidHost host;

    @After
    public void end() throws Exception {
        AndroidHost.forgetProcessState();
    }

    /** The sound player's gain for a volume step of 0-99: 1 - log(100 - step) / log(100). */
    static float gain(int step) {
        return (float) (1 - Math.log(100 - step) / Math.log(100));
    }

    @Test
    public void walkingPlaysPulsesAnnouncesLeavingAndMixesSfxByDistance() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created during the walk is collected, and the last one is taken as the
        // fountain's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        host = OutdoorRun.launch(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(240_000, 0));
        HmsForegroundService tour = OutdoorRun.openTourMap(host);
        // Ids of the places, to compare with the place ids in the lost broadcasts.
        long stortorget = DatabaseHandler.getInstance().getPlace("101-1").getId();
        long storkyrkan = DatabaseHandler.getInstance().getPlace("101-2").getId();

        host.moveTo(59.32508, 18.07063); // inside Stortorget's 30 m
        assertEquals("101-1", tour.getCurrentPlaceId());
        assertEquals(TourPlayState.PLAYING, tour.getCurrentPlayerState());
        host.back(); // to the map; Stortorget plays on

        host.moveTo(59.32590, 18.07015); // a corner of Storkyrkan's polygon, 28 m from its point (radius 25 m)
        // A second fix near the corner; Stortorget keeps playing because Storkyrkan is not
        // dominant here.
        host.moveTo(59.32591, 18.07016);
        assertEquals("a place that is not dominant waits", "101-1", tour.getCurrentPlaceId());
        assertTrue("Storkyrkan pulses", marker("Storkyrkan").getAlpha() < 1f);
        // Moving into Storkyrkan's range has already announced that Stortorget was left.
        assertEquals(Arrays.asList(stortorget), lost());

        host.moveTo(59.3300, 18.0600);
        assertEquals(Arrays.asList(stortorget, storkyrkan), lost());
        // Once out of range, Storkyrkan's marker stops pulsing and is fully opaque again.
        assertEquals(1f, marker("Storkyrkan").getAlpha(), 0f);

        host.moveTo(59.32308, 18.0736); // 20 m from the fountain: its player starts
        ShadowMediaPlayer sfx = players.get(players.size() - 1);
        // The volume is read after a second fix at the same spot, with the player already running.
        host.moveTo(59.32308, 18.0736);
        // The expected steps, 50 at 20 m and 75 at 10 m, fall on a line from 0 at the 40 m edge to
        // 100 at the fountain.
        assertEquals(gain(50), sfx.getLeftVolume(), 0.001f);
        host.moveTo(59.32299, 18.0736); // 10 m
        assertEquals(gain(75), sfx.getLeftVolume(), 0.001f);

        TelephonyManager phone = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        host.settle();
        // A ringing call drops the fountain to step 1.
        assertEquals("a call ducks the sfx", gain(1), sfx.getLeftVolume(), 0.0001f);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // A new fix after the call is what sets the distance-based volume again.
        host.moveTo(59.32299, 18.0736);
        assertEquals("after the call the distance sets the volume again", gain(75), sfx.getLeftVolume(), 0.001f);

        host.moveTo(59.3300, 18.0600);
        // After leaving, the fountain's player is in its END state.
        assertEquals("leaving fades the sfx out and ends its player", ShadowMediaPlayer.State.END, sfx.getState());
    }

    private Marker marker(String title) {
        for (Marker marker : host.map().getMarkers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // Fails the test when no marker has the title, instead of returning null.
        throw new AssertionError("no marker " + title);
    }

    private List<Long> lost() {
        List<Long> ids = new ArrayList<>();
        // Reads every broadcast sent so far, so the list grows over the walk; -1 marks a broadcast
        // without a place id.
        for (Intent intent : shadowOf(host.app).getBroadcastIntents()) {
            if ("LOCATION_SERVICE_LOST_ACTION".equals(intent.getAction())) {
                ids.add(intent.getLongExtra("LOCATION_SERVICE_PLACE_LOST", -1));
            }
        }
        return ids;
    }
}
