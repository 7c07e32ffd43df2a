/*
 * Runs the app from launch through the splash to the tour list with an AndroidHost, and checks the
 * rows, pull to refresh, the drawer's language switches, version taps and links. It also checks
 * how DatabaseHandler.storeOrUpdateTours merges repeated and changed fetches. The list is read
 * through the TourAdapter rather than the screen text, and the main looper is advanced with
 * host.settle or ShadowLooper between actions. The package-level helpers (start, tour, titles,
 * row, waitFor, pullToRefresh) are shared with other job tests, and VoucherTest calls row.
 */
package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourListActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.host.StandInServers;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.tourlist.TourAdapter;
import se.draverex.historylib.util.Utils;

/**
 * The start (splash fetches or shows the tours, then the list) and the tour list (rows, pull to refresh,
 * language filter, version, links, test mode), plus the rules of which rows show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndTourListTest {

    /**
     * Three tours, each in two languages (six rows), in the order the adapter shows them.
     */
    private static final List<String> ALL_TOURS =
            Arrays.asList("Gamla stan", "Museet", "Slottet", "The Museum", "The Old Town", "The Palace");

    /**
     * Runs after each test, pass or fail, so one test's database, settings and server address do
     * not carry into the next.
     */
    @After
    public void tearDown() throws Exception {
        AndroidHost.forgetProcessState();
    }

    @Test
    public void startFetchesTheToursStoresTheirImagesAndOpensTheList() throws Exception {
        AndroidHost host = start();

        assertTrue(host.current() instanceof TourListActivity);
        assertEquals(ALL_TOURS, titles(host));
        View museum = row(host, "Museet");
        // The row puts the language name together with the size from Utils.contentSizeFor, which
        // is 0.1 MB here.
        assertEquals("Swedish 0.1 MB", text(museum, R.id.tour_list_language_text));
        assertEquals("En tur inomhus i två våningar", text(museum, R.id.tour_list_description));
        // A tour that is not downloaded offers only the right button; the left one is gone.
        assertEquals("Ladda ner", text(museum, R.id.tour_list_right_button));
        assertEquals(View.GONE, museum.findViewById(R.id.tour_list_left_button).getVisibility());
        // list images come as jpg (101) and png (102); each row shows its own
        assertTrue(new File(AttractionApplication.getHmsDataDir(), "102/list_image.png").isFile());
        assertTrue(((ImageView) museum.findViewById(R.id.tour_list_image)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) row(host, "Gamla stan").findViewById(R.id.tour_list_image)).getDrawable() instanceof BitmapDrawable);

        // The next start shows the stored tours and has the list refresh them: a tour published since comes in.
        Tour palace = tour("103", "en");
        // Removes the English row of tour 103 locally, so all six titles can only come back
        // through the list's refresh.
        DatabaseHandler.getInstance().getHmsDatabase().tourDao().delete(palace);
        // Back leaves the list, so the next launch runs the splash again over the stored tours.
        host.back();
        host.launch();
        waitFor(host, () -> host.current() instanceof TourListActivity);
        // With tours already stored, the splash hands the refresh to the list through this extra
        // instead of fetching first.
        assertTrue(host.current().getIntent().getBooleanExtra("shouldRefresh", false));
        assertEquals(ALL_TOURS, titles(host));
        // The refresh has ended, so the spinner is off again.
        assertFalse(((SwipeRefreshLayout) host.view("swiperefresh", 0)).isRefreshing());
    }

    @Test
    public void startWithTheServerDownOpensAnEmptyListThatAPullFills() throws Exception {
        int closedPort;
        // Binds a free loopback port and closes it at once, which leaves a port that nothing
        // listens on, so every API call at start fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        AndroidHost host = new AndroidHost();
        // The address is set before launch so the splash uses it; the finally restores the working
        // address even when an assert fails, so the later pull and other tests can reach the
        // server.
        System.setProperty("hms.apiBaseUrl", "http://127.0.0.1:" + closedPort + "/api/");
        try {
            host.launch();
            waitFor(host, () -> host.current() instanceof TourListActivity);
            // A failed fetch still opens the list, empty and not spinning.
            assertEquals(new ArrayList<String>(), titles(host));
            assertFalse(((SwipeRefreshLayout) host.view("swiperefresh", 0)).isRefreshing());
        } finally {
            System.setProperty("hms.apiBaseUrl", StandInServers.server().apiBaseUrl());
        }

        // Now the pull reaches the working server and fills all six rows.
        pullToRefresh(host);
        assertEquals(ALL_TOURS, titles(host));
        assertFalse(((SwipeRefreshLayout) host.view("swiperefresh", 0)).isRefreshing());
    }

    @Test
    public void drawerShowsVersionAndLinksAndFiveQuickTapsToggleTestMode() throws Exception {
        AndroidHost host = start();
        openDrawer(host);
        TextView version = (TextView) host.view("settings_drawer_text_view_version", 0);
        assertEquals("0.1", version.getText().toString());
        // Each link is read from the ACTION_VIEW intent that its tap starts.
        assertEquals("https://www.guideapp.example/privacy-policy/", linkOf(host, host.view("privacy_text_view", 0)));
        assertEquals("https://www.guideapp.example", linkOf(host, host.view("powered_by_view", 0)));

        // A pause comes before each tap, so five taps 700 ms apart span 4 × 700 = 2800 ms from
        // first to last and change nothing. At 200 ms apart they span 800 ms and turn test mode
        // on.
        tapFiveTimes(version, 700);
        assertFalse("five taps over more than 2.5 s do nothing", Utils.isTestModeEnabled());
        tapFiveTimes(version, 200);
        assertEquals("Test mode enabled", ShadowToast.getTextOfLatestToast());
        closeDrawer(host);
        // With test mode on, a refresh also brings in a tour titled Test walk.
        pullToRefresh(host);
        assertTrue(titles(host).contains("Test walk"));

        openDrawer(host);
        // Another five quick taps turn test mode off, and the next refresh gives back exactly the
        // six titles.
        tapFiveTimes(version, 200);
        assertEquals("Test mode disabled", ShadowToast.getTextOfLatestToast());
        closeDrawer(host);
        pullToRefresh(host);
        assertEquals(ALL_TOURS, titles(host));
    }

    @Test
    public void languageFilterIsSavedAndAnEmptySelectionShowsAll() throws Exception {
        AndroidHost host = new AndroidHost();
        // Only English is saved before launch, so the first list holds the three English titles.
        Utils.setLanguages(new HashSet<>(Arrays.asList("en")));
        host.launch();
        assertEquals(Arrays.asList("The Museum", "The Old Town", "The Palace"), titles(host));

        openDrawer(host);
        // Switching off English, the only language, leaves an empty selection. That selection is
        // saved as both codes (sv and en) and shows all six rows.
        toggle(host, "English");
        closeDrawer(host);
        assertEquals(new HashSet<>(ALL_TOURS), new HashSet<>(titles(host)));
        assertEquals(new HashSet<>(Arrays.asList("sv", "en")), Utils.getLanguagesCodes());

        openDrawer(host);
        // The English switch is on again after the save above, so this tap removes en and leaves
        // only sv with its three titles.
        toggle(host, "English");
        closeDrawer(host);
        assertEquals(new HashSet<>(Arrays.asList("Gamla stan", "Museet", "Slottet")), new HashSet<>(titles(host)));
        assertEquals(new HashSet<>(Arrays.asList("sv")), Utils.getLanguagesCodes());
    }

    @Test
    public void syncKeepsOneRowPerTourAndLanguageFlagsChangedDownloadsAndDropsUnpublishedTours() throws Exception {
        // The host is built but the app is not launched; the test calls the API and
        // DatabaseHandler directly.
        new AndroidHost();
        DatabaseHandler db = DatabaseHandler.getInstance();
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        AppResource tours = api.loadTours(HmsApiGenerator.applicationId, false).execute().body();
        // Storing the same response twice must still leave six rows, one per tour and language.
        db.storeOrUpdateTours(tours);
        db.storeOrUpdateTours(tours);
        assertEquals(6, db.getTours().size());
        assertEquals("0.1", Utils.contentSizeFor(tour("103", "sv")));

        // Three cases are set up before a second sync. 101/sv is downloaded with a last-modified
        // date of epoch 0, 101/en has the same date but was never downloaded, and 102/sv is
        // downloaded with its date unchanged.
        Tour downloaded = tour("101", "sv");
        downloaded.setTourStatus(TourStatus.DOWNLOADED);
        downloaded.setLastModifiedDate(new Date(0));
        db.getHmsDatabase().tourDao().update(downloaded);
        Tour neverDownloaded = tour("101", "en");
        neverDownloaded.setLastModifiedDate(new Date(0));
        db.getHmsDatabase().tourDao().update(neverDownloaded);
        Tour stillCurrent = tour("102", "sv");
        stillCurrent.setTourStatus(TourStatus.DOWNLOADED);
        db.getHmsDatabase().tourDao().update(stillCurrent);
        // Tour 103 is dropped from the response, and its two rows must go: 6 − 2 = 4 remain.
        tours.getTours().removeIf(t -> t.getHmsTourId().equals("103"));
        db.storeOrUpdateTours(tours);

        assertEquals(4, db.getTours().size());
        assertEquals(TourStatus.UPDATE_AVAILABLE, tour("101", "sv").getTourStatus());
        assertEquals(TourStatus.DOWNLOADED, tour("102", "sv").getTourStatus());
        assertEquals(TourStatus.NOT_DOWNLOADED, tour("101", "en").getTourStatus());
    }

    // ------------------------------------------------------------------ helpers shared with DownloadTest

    /** A new app whose database is its own, launched as the launcher does; returns once the list is shown. */
    static AndroidHost start() throws Exception {
        AndroidHost host = new AndroidHost();
        host.launch();
        // launch returns before the splash hands over, so the looper is run until the list is the
        // current activity.
        waitFor(host, () -> host.current() instanceof TourListActivity);
        return host;
    }

    static Tour tour(String hmsTourId, String language) {
        // The first row for that id and language; with no match the get(0) call throws.
        return DatabaseHandler.getInstance().getHmsDatabase().tourDao().loadTourWith(hmsTourId, language).get(0);
    }

    static TourAdapter adapter(AndroidHost host) {
        // The cast fails when the current activity is not showing this RecyclerView.
        return (TourAdapter) ((RecyclerView) host.current().findViewById(R.id.recycler_view)).getAdapter();
    }

    /** The titles of the rows the list holds, in order (position 0 is the header). */
    static List<String> titles(AndroidHost host) {
        List<String> titles = new ArrayList<>();
        TourAdapter adapter = adapter(host);
        // getItemCount includes the header, so six tours give a count of 7 and positions 1 to 6.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }

    /** The row of the tour with that title, scrolled into view. */
    static View row(AndroidHost host, String title) {
        // A missing title gives indexOf −1, so position 0, which the assert rejects; otherwise
        // list index i is adapter position i + 1, so Museet at index 1 is position 2.
        int position = titles(host).indexOf(title) + 1;
        assertTrue("no row " + title, position > 0);
        RecyclerView list = host.current().findViewById(R.id.recycler_view);
        // Scrolls first and then settles, so the row is laid out and a view holder exists for that
        // position.
        list.scrollToPosition(position);
        host.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the app until the condition holds (a download's worker reports only now and then). */
    static void waitFor(AndroidHost host, BooleanSupplier condition) {
        // A 40-second wall-clock limit. The condition is checked before each 300 ms settle, so a
        // condition that already holds returns at once.
        long deadline = System.currentTimeMillis() + 40_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            host.settle(300);
        }
    }

    private static void openDrawer(AndroidHost host) {
        host.click(host.view("menu_button", 0));
        host.frames();
    }

    /** Taps the dimmed list beside the drawer. */
    private static void closeDrawer(AndroidHost host) {
        View root = host.current().getWindow().getDecorView();
        // The tap point comes from the window's size: 10 px in from the right edge at half height,
        // for example x 470 in a 480 px window.
        host.tap(root.getWidth() - 10, root.getHeight() / 2f);
    }

    static void pullToRefresh(AndroidHost host) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) host.view("swiperefresh", 0);
        // Checked first so that a pull made while a refresh is still running fails here rather
        // than being silently ignored.
        assertFalse("a spinning list takes no pull", swipe.isRefreshing());
        host.pull(swipe);
    }

    private static void toggle(AndroidHost host, String languageName) {
        // Only the rows the ListView has laid out are searched, so a switch scrolled out of view
        // is not found and the method throws.
        ListView languages = (ListView) host.view("language_list", 0);
        for (int i = 0; i < languages.getChildCount(); i++) {
            Switch toggle = languages.getChildAt(i).findViewById(R.id.language_list_switch);
            if (toggle.getText().toString().equals(languageName)) {
                toggle.performClick();
                return;
            }
        }
        throw new AssertionError("no switch " + languageName);
    }

    private static void tapFiveTimes(View view, long millisApart) {
        for (int i = 0; i < 5; i++) {
            // Moves the main looper's clock forward by the gap before each tap, so the taps are
            // exactly that far apart.
            ShadowLooper.idleMainLooper(millisApart, TimeUnit.MILLISECONDS);
            view.performClick();
        }
    }

    /** The address a tap asks the browser to open. */
    private static String linkOf(AndroidHost host, View view) {
        view.performClick();
        // The intent is peeked and not removed, and the settle lets the app finish handling the
        // tap before the address is returned.
        Intent intent = shadowOf(host.current()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        host.settle(200);
        return intent.getDataString();
    }
}
