/*
 * Drives the tour map through Robolectric the way a user would, with one test for an indoor tour
 * and one for an outdoor tour. The indoor test checks the level picker's marker visibility, the
 * full and reduced players (play, pause, seek, rewind), the audio-change question and the
 * visit-in-order rule reached through a place-number intent. The outdoor test checks the areas and
 * track drawn on the map and each drawer item's effect on map type, camera, visited places and
 * directions. Each test stores its AndroidHost in the shared field, which the helpers read, so a
 * helper can only run after a test has started the host.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.draverex.historylib.jobs.TourRun.answer;
import static se.draverex.historylib.jobs.TourRun.dialog;
import static se.draverex.historylib.jobs.TourRun.shows;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.custommaps.IndoorMap;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.dialog.AudioChangeDialog;
import se.draverex.historylib.dialog.PlaceActivationDialog;
import se.draverex.historylib.dialog.PlaceMustBeInOrderDialog;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.MapInfoFragment;
import se.draverex.historylib.fragments.OutdoorMap;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.fragments.PlayerFragment;
import se.draverex.historylib.fragments.ReducedPlayerFragment;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.Utils;

/** Job: the tour map (outdoor and indoor), its markers, info card, players, dialogs and drawer items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class MapTest {

    /**
     * JUnit runs this after each test, including a failed one.
     */
    @After
    public void forgetProcessState() throws Exception {
        TourRun.forgetProcessState();
    }

    /**
     * Set by each test from TourRun.start() and read by tap, openByNumber and drawerItem; it stays
     * null until a test assigns it.
     */
    private AndroidHost host;

    @Test
    public void indoorMapShowsOneLevelAtATimeAndPlaysAPlaceWithoutAPage() throws Exception {
        host = TourRun.start();
        TourRun.openTour(1); // Museet (102), two levels
        host.click(host.view("start_tour_button", 0));
        assertTrue(shows(IndoorMap.class));
        GoogleMap map = host.map();
        // Both levels' floor plans are on the map at the same time.
        assertEquals(2, map.getGroundOverlays().size());
        assertTrue("the floor plans are drawn opaque", map.getGroundOverlays().stream().allMatch(plan -> plan.getTransparency() == 0f));
        assertEquals(1, map.getTileOverlays().size());
        // the treasury opens after the view: not on the map yet
        assertEquals(set("Entrén", "Skeppsmodellen", "Utsikten", "Ljudbänken"), titles(map, false));
        // Child 1 of the picker is labelled "1"; child 0 is the other level, on which Utsikten
        // lies.
        ViewGroup levels = (ViewGroup) host.view("level_picker_container", 0);
        assertEquals("1", ((TextView) levels.getChildAt(1)).getText().toString());
        // Choosing level 1 hides Utsikten without removing its marker: titles(map, false) still
        // listed it, but titles(map, true) does not.
        host.click(levels.getChildAt(1));
        assertEquals(set("Entrén", "Skeppsmodellen", "Ljudbänken"), titles(map, true));

        host.tapMarker("Entrén"); // the player's state changes redraw the markers: still level 1 only
        assertTrue(shows(MapInfoFragment.class));
        assertEquals(set("Entrén", "Skeppsmodellen", "Ljudbänken"), titles(map, true));

        // a place without a page: the full and the reduced player; their buttons reach the service
        host.tapMarker("Ljudbänken");
        // Ljudbänken has no page, so its marker opens both players instead of the info card.
        assertTrue(shows(PlayerFragment.class) && shows(ReducedPlayerFragment.class));
        HmsForegroundService service = host.service(HmsForegroundService.class);
        // Each tap polls until the service reports the new state, so the first tap starts playback
        // and the second pauses it.
        tap(host.view("player_play_button", 0), () -> service.getCurrentPlayerState() == TourPlayState.PLAYING);
        tap(host.view("player_play_button", 0), () -> service.getCurrentPlayerState() == TourPlayState.PAUSED);
        // The paused position is kept so that the later wait can tell when playback has moved on
        // from it.
        String paused = TourRun.text("player_position");
        SeekBar bar = (SeekBar) host.view("player_seekbar", 0);
        // Robolectric does not turn setProgress into a drag, so the test calls the listener's
        // start and stop tracking around it as a finger would.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // The assertion below treats progress 50 as the middle of the 30 s clip, i.e. 50/100 × 30
        // s = 15 s.
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        tap(host.view("player_play_button", 0), () -> !paused.equals(TourRun.text("player_position")));
        int afterSeek = seconds();
        // Playback resumes from about 15 s and only moves forward, so any reading such as 0:16 is
        // at least 15.
        assertTrue("plays on from half of 30 s: " + afterSeek, afterSeek >= 15);
        String beforeRewind = TourRun.text("player_position");
        // The wait ends as soon as the text changes; for example 0:16 minus 15 s gives 0:01, which
        // is below afterSeek.
        tap(host.view("rewind_button", 0), () -> !beforeRewind.equals(TourRun.text("player_position")));
        assertTrue("rewound 15 s", seconds() < afterSeek);
        // Rewinding keeps playback running.
        assertEquals(TourPlayState.PLAYING, service.getCurrentPlayerState());

        host.tapMarker("Skeppsmodellen"); // another place while this one plays: asks first
        assertTrue(dialog() instanceof AudioChangeDialog);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining the question keeps the place that was already playing (102-4) current.
        assertEquals("102-4", service.getCurrentPlaceId());
        tap(host.view("player_play_button", 0), () -> service.getCurrentPlayerState() == TourPlayState.PAUSED);

        // the treasury by its number before the view: not in order
        long treasury = DatabaseHandler.getInstance().getPlace("102-5").getId();
        openByNumber(treasury);
        assertTrue(dialog() instanceof PlaceMustBeInOrderDialog);
        // Confirming the dialog closes it without opening the page.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(!shows(PlaceFragment.class));

        host.click(levels.getChildAt(0));
        host.tapMarker("Utsikten");
        TourRun.tapCard();
        assertTrue(shows(PlaceFragment.class));
        host.back();
        // After Utsikten's page has been visited, the treasury's marker exists; it is counted
        // whether or not it is visible.
        assertTrue(titles(host.map(), false).contains("Skattkammaren"));
        // The same intent that was refused before now opens the page.
        openByNumber(treasury);
        assertTrue(shows(PlaceFragment.class));
        assertTrue(TourRun.html("webView").contains("Skattkammaren"));
    }

    @Test
    public void outdoorMapDrawsItsAreasAndTrackAndTheDrawerItemsAct() throws Exception {
        host = TourRun.start();
        TourRun.openTour(0); // Gamla stan (101)
        answer(DialogInterface.BUTTON_NEGATIVE); // its Wi-Fi: not now
        host.click(host.view("start_tour_button", 0));
        assertTrue(shows(OutdoorMap.class));
        GoogleMap map = host.map();
        // The markers, circles and polygon are already on the map before any marker is tapped.
        assertEquals(5, map.getMarkers().size());
        assertEquals(4, map.getCircles().size());
        assertEquals(1, map.getPolygons().size());
        host.tapMarker("Riddarholmskyrkan");
        assertTrue(shows(MapInfoFragment.class));
        // Counted after the marker tap, so the tap has not added a second copy of the track.
        assertEquals("the KML track, once", 1, map.getPolylines().size());

        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // The map starts as satellite and this item switches it to normal.
        drawer("Satellit / karta");
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        // The camera is first moved far from the tour, so the following check proves that the item
        // brought it back to the tour's area.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(new LatLng(59.40, 18.20)).zoom(16).build()));
        drawer("Visa hela turen");
        LatLng target = map.getCameraPosition().target;
        assertTrue(target.latitude > 59.322 && target.latitude < 59.327 && target.longitude > 18.064 && target.longitude < 18.074);

        host.moveTo(59.3400, 18.0700); // well north of the tour
        drawer("Visa mig och turen");
        // Fitting both the device and the tour pulls the centre north of the tour's own area.
        assertTrue(map.getCameraPosition().target.latitude > 59.329);

        // At least one place is recorded as visited by this point; the drawer item empties the set
        // for the current tour.
        assertTrue(!Utils.getVisitedForTour(host.app, Utils.getCurrentTour(host.app)).isEmpty());
        drawer("Rensa besökta platser");
        assertTrue(Utils.getVisitedForTour(host.app, Utils.getCurrentTour(host.app)).isEmpty());

        // Clicked directly, and the started VIEW intent is read with peekNextStartedActivity
        // before the host settles.
        drawerItem("Vägbeskrivning till start").performClick();
        Intent directions = shadowOf(host.app).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination is the coordinate pair at the end of the intent's data.
        assertTrue(directions.getDataString().endsWith("daddr=59.32508,18.07063"));
        host.settle();

        host.tapMarker("Stortorget"); // far from the device: not in range
        // The range rule answers with the activation dialog instead of opening the page.
        assertTrue(dialog() instanceof PlaceActivationDialog);
        assertTrue(!shows(PlaceFragment.class));
    }

    /** Taps and lets the app run only until what the tap leads to shows (the player's clock runs meanwhile). */
    private void tap(View v, BooleanSupplier shown) {
        v.performClick();
        // The condition is checked before each step, so a result that is already true costs no
        // settle; otherwise at most 400 calls to settle(20) run.
        for (int i = 0; i < 400 && !shown.getAsBoolean(); i++) {
            host.settle(20);
        }
        // Fails the test if the condition never became true within those steps.
        assertTrue(shown.getAsBoolean());
    }

    private int seconds() {
        String[] mmss = TourRun.text("player_position").split(":");
        // Parses the "m:ss" position text, for example "1:05" gives 1 × 60 + 5 = 65 seconds.
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    /** What the numpad and the notification send to open a place. */
    private void openByNumber(long placeId) {
        // NEW_TASK is needed because the intent is started from the application context;
        // REORDER_TO_FRONT brings an existing TourActivity forward instead of stacking a new one.
        host.app.startActivity(new Intent(host.app, TourActivity.class).putExtra("FRAGMENT_ID", 3)
                .putExtra("HMS_PLACE_ID", placeId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        host.settle();
    }

    /** The settings drawer's item with that label (Robolectric does not run the drawer's slide-in). */
    private View drawerItem(String label) {
        // Only the list's laid-out children are searched, so an item that is not bound to a view
        // is not found and causes the AssertionError below.
        RecyclerView items = host.current().findViewById(R.id.tour_menu_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.item_name)).getText().toString())) {
                // Returns the item's card_view, which is what drawer() clicks.
                return item.findViewById(R.id.card_view);
            }
        }
        throw new AssertionError("no drawer item " + label);
    }

    private void drawer(String label) {
        host.click(drawerItem(label));
    }

    private static Set<String> titles(GoogleMap map, boolean visibleOnly) {
        // A TreeSet sorts the titles and merges duplicates, so comparing it with set(...) ignores
        // marker order.
        Set<String> titles = new TreeSet<>();
        for (Marker m : map.getMarkers()) {
            if (!visibleOnly || m.isVisible()) {
                titles.add(m.getTitle());
            }
        }
        return titles;
    }

    private static Set<String> set(String... titles) {
        return new TreeSet<>(Arrays.asList(titles));
    }
}
