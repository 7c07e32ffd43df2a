/*
 * Tests the indoor location service by starting it with Robolectric, running the main looper and
 * reading the broadcasts the application sent. The first test gives a list of mock locations and a
 * room, and checks the order of the broadcasts and their extras; the second starts live
 * positioning and checks that it pauses until a client binds. actions strips the common prefix
 * from each action so the expected lists stay short.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galtanor.slsdk.DataRepository;
import com.galtanor.slsdk.GeometryParcel;
import com.galtanor.slsdk.IndoorGeometry;
import com.galtanor.slsdk.IndoorPosition;
import com.galtanor.slsdk.MockLocation;
import com.galtanor.slutilities.service.SLIndoorLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The indoor location service, started by its intent, broadcasts what the positioning engine reports. */
@RunWith(RobolectricTestRunner.class)
public class IndoorLocationServiceTest {

    /**
     * Every action these tests read starts with this prefix; actions cuts it off.
     */
    private static final String PREFIX = "com.galtanor.service.";

    private final Application app = RuntimeEnvironment.getApplication();

    /** A walk through a room, given as mock locations: positions, headings, motion and the room's entry and exit. */
    @Test
    public void broadcastsTheMockWalkThroughARoom() {
        // The three positions lie south-west of the room, inside it (59.00010 lies between
        // 59.00005 and 59.00020) and north-east of it, so the walk enters the room and then leaves
        // it.
        Intent start = new Intent(app, SLIndoorLocationService.class)
                .putExtra(SLIndoorLocationService.MAP_ID, "map-1")
                .putExtra(SLIndoorLocationService.CUSTOMER_ID, "customer-1")
                .putExtra(SLIndoorLocationService.MOCKUP_LOCATION_LIST, new ArrayList<>(Arrays.asList(
                        at(59.00000, 18.00000, 10), at(59.00010, 18.00010, 100), at(59.00100, 18.00100, 200))));
        ServiceController<SLIndoorLocationService> service = Robolectric.buildService(SLIndoorLocationService.class, start).create();
        IndoorGeometry room = IndoorGeometry.rectangle("room-1", "Room", 1, 59.00005, 18.00005, 59.00020, 18.00020);
        ((DataRepository) service.get().getLocationProvider()).addGeometry(room);
        // The command comes after the room is added, so the room is known before the first mock
        // position arrives.
        service.startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        // Each position gives location, heading and motiontype, except the last, which gives no
        // motiontype; the room is entered after the second position and left after the third.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(Arrays.asList("location", "heading", "motiontype", "location", "heading", "motiontype",
                "didentergeometry", "location", "heading", "didleavegeometry"), actions(sent));
        for (Intent intent : sent) {
            // Every broadcast is limited to the app's own package.
            assertEquals(app.getPackageName(), intent.getPackage());
        }
        // Index 3 is the second position's location broadcast, and index 6 is the room entry.
        MockLocation second = (MockLocation) sent.get(3).getSerializableExtra(SLIndoorLocationService.LOCATION_EXTRA);
        assertEquals(59.00010, second.getPosition().getLatitude(), 1e-9);
        assertEquals(room, ((GeometryParcel) sent.get(6).getParcelableExtra(SLIndoorLocationService.GEOMETRY_EXTRA)).getGeometry());
    }

    /** Live positioning with no client bound pauses once loaded; a client binding resumes it and the held position goes out. */
    @Test
    public void pausesWithoutClientAndResumesOnBind() {
        // Without a mock list, the service positions live.
        Intent start = new Intent(app, SLIndoorLocationService.class)
                .putExtra(SLIndoorLocationService.MAP_ID, "map-1")
                .putExtra(SLIndoorLocationService.CUSTOMER_ID, "customer-1");
        ServiceController<SLIndoorLocationService> service =
                Robolectric.buildService(SLIndoorLocationService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // Once the map has loaded with no client bound, the positioner pauses.
        assertTrue(actions(shadowOf(app).getBroadcastIntents()).containsAll(Arrays.asList("finishedloading", "outlineready")));
        assertTrue(service.get().getPositioner().isPaused());

        // Cleared so that only the broadcasts after the pause are counted.
        shadowOf(app).clearBroadcastIntents();
        service.get().getPositioner().simulateLocation(at(59.0, 18.0, 90));
        ShadowLooper.idleMainLooper();
        // A position that arrives while paused is held and not broadcast.
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());

        // Binding resumes the positioner, and the held position then goes out as one triple.
        service.bind();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("location", "heading", "motiontype"), actions(shadowOf(app).getBroadcastIntents()));
    }

    private static MockLocation at(double latitude, double longitude, double heading) {
        return new MockLocation(new IndoorPosition(latitude, longitude, 1), heading, null);
    }

    private static List<String> actions(List<Intent> sent) {
        List<String> actions = new ArrayList<>();
        for (Intent intent : sent) {
            // Assumes every action starts with PREFIX; a shorter action would throw.
            actions.add(intent.getAction().substring(PREFIX.length()));
        }
        return actions;
    }
}
