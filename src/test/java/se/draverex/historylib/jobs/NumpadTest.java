package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.activitys.NumpadActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.HmsDatabase;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.util.Utils;

/** The numpad opens a place by its number. */
@RunWith(RobolectricTestRunner.class)
public class NumpadTest {

    @After
    public void tearDown() throws Exception {
        AndroidHost.forgetProcessState();
    }

    /** From the map's numpad button: an unknown number and an empty entry say why; a place's number opens it. */
    @Test
    public void aPlaceNumberOpensItsPageInTheRunningTour() throws Exception {
        AndroidHost host = new AndroidHost();
        openFirstTour(host);
        Activity tour = host.current();
        host.click(host.view("map_fab", 0));
        assertTrue(host.current() instanceof NumpadActivity);

        press(host, "button9", "button9", "checkCodeButton");
        assertEquals(host.app.getString(R.string.numpad_not_found), shownMessage());
        press(host, "eraseButton", "eraseButton", "checkCodeButton");
        assertEquals(host.app.getString(R.string.numpad_too_few), shownMessage());
        assertTrue(host.current() instanceof NumpadActivity);

        press(host, "button0", "button3", "checkCodeButton");
        assertSame(tour, host.current());
        Fragment page = ((FragmentActivity) tour).getSupportFragmentManager().findFragmentByTag(PlaceFragment.TAG);
        assertTrue(page.isVisible());
        long placeId = page.requireArguments().getLong("se.history.hitorylib.KEY_POI_ID");
        assertEquals("Riddarholmskyrkan", DatabaseHandler.getInstance().getPlace(placeId).getTitle());
    }

    /** The number is stored as text and typed as a number; only the current tour's places answer to it; places without one don't hide the numpad. */
    @Test
    public void lookupFindsTheNumberAmongTheTourPlacesOnly() {
        HmsDatabase db = DatabaseHandler.getInstance().getHmsDatabase();
        long tourA = db.tourDao().insert(new Tour());
        long tourB = db.tourDao().insert(new Tour());
        place(db, tourA, "A-none", null);
        place(db, tourA, "A12", "12");
        place(db, tourB, "B7", "7");
        Tour a = new Tour();
        a.setId(tourA);
        assertTrue("a place without a number before a numbered one still offers the numpad", Utils.isNumpadAvailableForTour(a));

        assertEquals("A12", DatabaseHandler.getInstance().loadPlaceWithIdAndNumpadId(tourA, 12).getTitle());
        assertNull(DatabaseHandler.getInstance().loadPlaceWithIdAndNumpadId(tourA, 7));
        assertNull(DatabaseHandler.getInstance().loadPlaceWithIdAndNumpadId(tourA, 1));
    }

    private static void place(HmsDatabase db, long tourId, String title, String numpadId) {
        Place place = new Place();
        place.setTourId(tourId);
        place.setTitle(title);
        place.setNumpadId(numpadId);
        db.placeDao().insert(place);
    }

    private static void press(AndroidHost host, String... keys) {
        for (String key : keys) {
            host.click(host.view(key, 0));
        }
    }

    /** The message of the dialog shown, which is then closed as the user's OK does. */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    // ---------------------------------------------------------------- helpers shared with QuizTest and WebPageTest

    /** As a user: downloads the first tour of the list (Gamla stan, sv) and opens it on its map. */
    static void openFirstTour(AndroidHost host) {
        host.launch();
        OutdoorRun.openTourMap(host);
        assertTrue(host.current() instanceof TourActivity);
    }
}
