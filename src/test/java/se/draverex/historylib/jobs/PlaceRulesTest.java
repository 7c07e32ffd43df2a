/*
 * Checks Utils' place rules directly against the database without any UI: whether a place may open
 * (canPlaceBeOpened) and whether it plays when play-by-order is on (shallIPlay). Before each test,
 * tour() inserts a fresh tour "900". The tests then build places with place(), store them with
 * save(), which writes the generated row id back, and give device positions with at(). The order
 * of the assertions shows the order of the checks: open-after and either-place results win over
 * range, and range is only judged when a location is given.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.draverex.historylib.enums.PlaceOpenStatus.EITHER_PLACE_IS_BLOCKING;
import static se.draverex.historylib.enums.PlaceOpenStatus.OTHER_PLACE_MUST_BE_VISITED_FIRST;
import static se.draverex.historylib.enums.PlaceOpenStatus.PLACE_NOT_IN_RANGE;
import static se.draverex.historylib.enums.PlaceOpenStatus.YES;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.HmsDatabase;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.database.entity.TourAttribute;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.util.Utils;

/**
 * The rules that decide whether a place opens or plays: Utils.canPlaceBeOpened (open-after, either place, range, in
 * that order) and the play-by-order rule shallIPlay.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceRulesTest {

    /**
     * These three fields are set anew by tour() before each test.
     */
    private Context app;
    private HmsDatabase db;
    private Tour tour;

    @Before
    public void tour() {
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHandler.getInstance().getHmsDatabase();
        tour = new Tour();
        tour.setHmsTourId("900");
        tour.setTitle("Rules");
        tour.setLanguage("sv");
        // The generated row id is written back so that places can point to this tour by id.
        tour.setId(db.tourDao().insert(tour));
    }

    @After
    public void forgetProcessState() throws Exception {
        TourRun.forgetProcessState();
    }

    @Test
    public void openAfterThenEitherPlaceThenRangeDecideWhetherAPlaceOpens() {
        Place hall = place("900-1", 1, 59.3250, 18.0700, 30);
        Place tower = place("900-2", 2, 59.3260, 18.0700, 30);
        tower.setOpenAfterList(new ArrayList<>(Arrays.asList("900-1")));
        Place crypt = place("900-3", 3, 59.3270, 18.0700, 30);
        crypt.setEitherHmsPlaceId("900-1");
        // Zero latitude, longitude and radius, so the garden's range comes only from its polygon.
        Place garden = place("900-4", 4, 0, 0, 0);
        garden.setGpsPolygon(true);
        // Latitude and longitude pairs of a rectangle from 59.3280 to 59.3290 north and 18.0690 to
        // 18.0710 east.
        garden.setPolyCoords("59.3280,18.0690,59.3280,18.0710,59.3290,18.0710,59.3290,18.0690");
        save(hall, tower, crypt, garden);
        Location farAway = at(59.3400, 18.0900);

        // the tower opens after the hall; it says so before it looks at the distance
        assertEquals(OTHER_PLACE_MUST_BE_VISITED_FIRST, Utils.canPlaceBeOpened(tour, tower, null, app));
        // Even a far location still gives the order status, so the order check comes before range.
        assertEquals(OTHER_PLACE_MUST_BE_VISITED_FIRST, Utils.canPlaceBeOpened(tour, tower, farAway, app));
        // The crypt opens while the hall is unvisited.
        assertEquals(YES, Utils.canPlaceBeOpened(tour, crypt, null, app));
        Utils.setVisitedForTour(app, tour, "900-1");
        assertEquals(YES, Utils.canPlaceBeOpened(tour, tower, null, app));
        // the crypt or the hall: the hall is visited
        assertEquals(EITHER_PLACE_IS_BLOCKING, Utils.canPlaceBeOpened(tour, crypt, at(59.3270, 18.0700), app));

        // range counts once the device's location is known: radius or polygon
        assertEquals(PLACE_NOT_IN_RANGE, Utils.canPlaceBeOpened(tour, hall, farAway, app));
        // This is about 11 m north and 6 m east of the hall (0.0001° of latitude ≈ 11 m; 0.0001°
        // of longitude at 59° ≈ 5.7 m), about 13 m in all, inside its 30 m radius.
        assertEquals(YES, Utils.canPlaceBeOpened(tour, hall, at(59.3251, 18.0701), app));
        // 59.3270 is south of the polygon's 59.3280 edge, so the device is outside it.
        assertEquals(PLACE_NOT_IN_RANGE, Utils.canPlaceBeOpened(tour, garden, at(59.3270, 18.0700), app));
        // 59.3285, 18.0700 lies inside the rectangle.
        assertEquals(YES, Utils.canPlaceBeOpened(tour, garden, at(59.3285, 18.0700), app));
    }

    @Test
    public void playByOrderPlaysTheNextTheSameOrTheFirstPlace() {
        Place[] places = new Place[5];
        for (int i = 0; i < 5; i++) {
            // Places numbered 1 to 5, spaced 0.001° of latitude (about 111 m) apart.
            places[i] = place("900-" + (i + 1), i + 1, 59.3250 + i / 1000.0, 18.0700, 30);
        }
        save(places);
        assertFalse(Utils.isPlayByOrderActivated(tour));
        TourAttribute byOrder = new TourAttribute();
        byOrder.setTourId(tour.getId());
        // Per the assertions, an attribute of type 31 with value "1" is what turns play-by-order
        // on for this tour.
        byOrder.setAttributeType(31);
        byOrder.setValue("1");
        db.tourAttributeDao().insertAll(byOrder);
        assertTrue(Utils.isPlayByOrderActivated(tour));

        assertTrue("nothing visited yet: any place", Utils.shallIPlay(app, tour, places[4]));
        // Takes the row id that save() wrote back. With place 3 (index 2) last visited, the first,
        // the same and the next place play, while place 2 and place 5 do not.
        Utils.setLastVisited(app, tour, places[2].getId());
        assertTrue(Utils.shallIPlay(app, tour, places[0]));
        assertFalse(Utils.shallIPlay(app, tour, places[1]));
        assertTrue(Utils.shallIPlay(app, tour, places[2]));
        assertTrue(Utils.shallIPlay(app, tour, places[3]));
        assertFalse(Utils.shallIPlay(app, tour, places[4]));
    }

    private Place place(String hmsPlaceId, int number, double latitude, double longitude, int radius) {
        Place place = new Place();
        place.setTourId(tour.getId());
        place.setHmsPlaceId(hmsPlaceId);
        place.setTitle(hmsPlaceId);
        place.setPlaceTypeId(PlaceType.GUIDEPLACE);
        place.setPresentationNumber(number);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setRadius(radius);
        // Without this, the open-after list would be unset rather than empty.
        place.setOpenAfterList(new ArrayList<>()); // as a download stores a place without one
        return place;
    }

    private void save(Place... places) {
        for (Place place : places) {
            // The generated id is written back because setLastVisited and the lookups use getId().
            place.setId(db.placeDao().insert(place));
        }
    }

    private static Location at(double latitude, double longitude) {
        // Only the provider, latitude and longitude are set.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
