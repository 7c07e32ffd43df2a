/*
 * Tests the location rules through Utils and through the running tour. The range tests build
 * places and locations by hand, and inRange requires isPlaceInRange and placesInRange to agree on
 * every case. The tour tests download and open tour 101 on the host, move the host to fixed
 * coordinates and read the current place from the foreground service; forgetProcessState resets
 * the host after each test.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.Utils;

/** The rules the location job rests on: when a place is in range, which place plays, and a walk without location. */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest {

    private AndroidHost host;

    @After
    public void end() throws Exception {
        AndroidHost.forgetProcessState();
    }

    /**
     * The polygon flag is set exactly when coordinates are given, so a radius-only place has no
     * polygon.
     */
    private static Place place(double latitude, double longitude, int radius, String polygon) {
        Place place = new Place();
        place.setTitle("p");
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setRadius(radius);
        place.setGpsPolygon(polygon != null);
        place.setPolyCoords(polygon);
        return place;
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static boolean inRange(Place place, Location location) {
        // Each range case checks both rules, so they cannot drift apart without a failure.
        boolean inRange = Utils.isPlaceInRange(place, location);
        assertEquals("both range rules agree", inRange,
                Utils.placesInRange(Collections.singletonList(place), location).contains(place));
        return inRange;
    }

    @Test
    public void radiusCountsUpToItsEdgeAndAPolygonReplacesItsRadius() {
        Place square = place(59.32508, 18.07063, 30, null);
        // One degree of latitude is about 111 km, so 0.00026° is about 29 m and 0.00029° about 32
        // m, on either side of the 30 m radius.
        assertTrue(inRange(square, at(59.32534, 18.07063))); // 29 m
        assertFalse(inRange(square, at(59.32537, 18.07063))); // 32 m

        Place church = place(59.32575, 18.07055, 25,
                "59.32595,18.07010,59.32595,18.07100,59.32555,18.07100,59.32555,18.07010");
        assertTrue("a polygon corner 28 m from the point", inRange(church, at(59.32590, 18.07015)));
        // 59.32597 lies north of the polygon's top edge at 59.32595 but only about 24 m from the
        // point, inside the 25 m radius.
        assertFalse("within the radius, outside the polygon", inRange(church, at(59.32597, 18.07055)));

        assertFalse(Utils.isPlaceInRange(square, null));
        // Coordinates that are not numbers make the place unreachable, even at its own point.
        assertFalse("a polygon that can't be read is never reached",
                inRange(place(59.32575, 18.07055, 25, "north,east"), at(59.32575, 18.07055)));
    }

    /** A dominant place takes over while another plays; others only pulse (LocationTest). */
    @Test
    public void dominantPlaceTakesOverThePlayingPlace() throws Exception {
        host = OutdoorRun.launch(true);
        OutdoorRun.tap(host, "tour_list_right_button");
        host.settle(3000);
        // Marked dominant and stored before the second tap opens the tour, so the tour reads the
        // change.
        Place church = DatabaseHandler.getInstance().getPlace("101-2");
        church.setDominant(true);
        DatabaseHandler.getInstance().getHmsDatabase().placeDao().update(church);
        OutdoorRun.tap(host, "tour_list_right_button");
        host.settle(2000);
        OutdoorRun.tap(host, "start_tour_button");
        HmsForegroundService tour = host.service(HmsForegroundService.class);

        host.moveTo(59.32508, 18.07063);
        // Stortorget is reached first and plays; Storkyrkan, being dominant, then takes over at
        // its polygon corner.
        assertEquals("101-1", tour.getCurrentPlaceId());
        host.moveTo(59.32590, 18.07015);
        assertEquals("101-2", tour.getCurrentPlaceId());
    }

    /** Location refused: the walk finds nothing, and the places open by a tap on their marker. */
    @Test
    public void withLocationRefusedPlacesOpenByTap() throws Exception {
        host = OutdoorRun.launch(false);
        // Refused after launch, so the tour opens without location.
        host.grantPermissions = false;
        HmsForegroundService tour = OutdoorRun.openTourMap(host);
        host.moveTo(59.32508, 18.07063);
        // With location refused, a move finds no place, and the id stays empty.
        assertEquals("", tour.getCurrentPlaceId());
        assertTrue(host.tapMarker("Stortorget"));
        assertEquals("101-1", tour.getCurrentPlaceId());
        assertTrue(Arrays.toString(host.texts().toArray()), host.current().findViewById(se.draverex.historylib.R.id.webView) != null);
    }
}
