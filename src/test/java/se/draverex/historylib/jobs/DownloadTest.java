package se.draverex.historylib.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static se.draverex.historylib.jobs.StartAndTourListTest.pullToRefresh;
import static se.draverex.historylib.jobs.StartAndTourListTest.row;
import static se.draverex.historylib.jobs.StartAndTourListTest.start;
import static se.draverex.historylib.jobs.StartAndTourListTest.text;
import static se.draverex.historylib.jobs.StartAndTourListTest.tour;
import static se.draverex.historylib.jobs.StartAndTourListTest.waitFor;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import hms.GuideServer;
import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.host.AndroidHost;
import se.draverex.historylib.host.StandInServers;

/**
 * Download a tour from its row (progress, files, status), cancel a running download, reset a failed one,
 * remove a downloaded one; and the status transitions they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** What a download of Gamla stan in Swedish writes: every file but sound and video, and the Swedish sounds. */
    private static final List<String> GAMLA_STAN_SV = Arrays.asList("hmsTour.css",
            "image/i101-1", "image/i101-2", "image/i101-3", "image/i101-background", "image/i101-marker",
            "image/i101-overlay", "image/i101-visited", "image/i101-webicon",
            "s101-1-sv.m4a", "s101-2-sv.m4a", "s101-3-sv.m4a", "s101-intro-sv.m4a",
            "tracks/k101-track.kml", "w101-info.html", "x101-fountain.m4a");

    @After
    public void tearDown() throws Exception {
        System.setProperty("hms.cdnBaseUrl", StandInServers.server().cdnBaseUrl());
        // Drops the process state the host keeps between tests, so the next test starts from a
        // fresh tour list and database.
        AndroidHost.forgetProcessState();
    }

    @Test
    public void downloadFromTheRowFillsTheTourFolderAndTheRemoveButtonTakesItBack() throws Exception {
        AndroidHost host = start();
        // The right button of a tour that has not been downloaded starts the download; the status
        // changes in the background, so the next line polls for it.
        host.click(row(host, "Gamla stan").findViewById(R.id.tour_list_right_button));
        waitFor(host, () -> tour("101", "sv").getTourStatus() == TourStatus.DOWNLOADED);

        Tour tour = tour("101", "sv");
        // The whole sorted file list must match, so any missing or extra file fails the test.
        assertEquals(GAMLA_STAN_SV, filesOf(tour));
        assertEquals(5, DatabaseHandler.getInstance().placesFor(tour.getId()).size());
        View row = row(host, "Gamla stan");
        assertEquals("Starta", text(row, R.id.tour_list_right_button));
        assertEquals("Ta bort", text(row, R.id.tour_list_left_button));
        assertEquals("Swedish", text(row, R.id.tour_list_language_text));

        // The left button removes the tour: its status goes back to NOT_DOWNLOADED and its places
        // are deleted from the database.
        host.click(row.findViewById(R.id.tour_list_left_button));
        assertEquals(TourStatus.NOT_DOWNLOADED, tour("101", "sv").getTourStatus());
        assertEquals(0, DatabaseHandler.getInstance().placesFor(tour.getId()).size());
        row = row(host, "Gamla stan");
        assertEquals("Ladda ner", text(row, R.id.tour_list_right_button));
        assertEquals(View.GONE, row.findViewById(R.id.tour_list_left_button).getVisibility());
        // Once the tour is no longer downloaded, the language text also shows the download size.
        assertEquals("Swedish 0.1 MB", text(row, R.id.tour_list_language_text));
    }

    @Test
    public void aRunningDownloadShowsProgressInItsRowAndCancelsThenResets() throws Exception {
        AndroidHost host = start();
        // a content store that takes the requests and never answers keeps the download running
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The socket was opened on a free port, and the operating system accepts connections
            // into its backlog of 50 while nothing answers them, so every request hangs and the
            // download stays in progress.
            System.setProperty("hms.cdnBaseUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            host.click(row(host, "Gamla stan").findViewById(R.id.tour_list_right_button));
            waitFor(host, () -> tour("101", "sv").getTourStatus() == TourStatus.DOWNLOAD_IN_PROGRESS);
            View row = row(host, "Gamla stan");
            assertEquals(View.VISIBLE, row.findViewById(R.id.tour_list_progress).getVisibility());
            assertEquals("Avbryt nedladdning", text(row, R.id.tour_list_right_button));

            // Tapping the same button while the download runs cancels it, and a cancelled download
            // ends as DOWNLOAD_FAILED.
            host.click(row.findViewById(R.id.tour_list_right_button));
            waitFor(host, () -> tour("101", "sv").getTourStatus() == TourStatus.DOWNLOAD_FAILED);
        }
        // Runs after the try block has closed the silent socket, so the reset does not depend on
        // it.
        resetFailedRow(host);
    }

    @Test
    public void aTourWhoseContentFailsEndsFailedAndResets() throws Exception {
        AndroidHost host = start();
        // the content store misses one of the tour's files
        GuideServer store = contentStore(data -> Files.delete(data.resolve("files/s101-2-sv.m4a")));
        // The missing file makes the download fail, and no partial success is reported.
        try {
            host.click(row(host, "Gamla stan").findViewById(R.id.tour_list_right_button));
            waitFor(host, () -> tour("101", "sv").getTourStatus() == TourStatus.DOWNLOAD_FAILED);
        } finally {
            // Stopped in finally, so the server goes away even when the wait fails.
            store.stop();
        }
        resetFailedRow(host);
    }

    @Test
    public void aTourWhoseFileIsShorterThanItsDeclaredLengthStillCompletes() throws Exception {
        AndroidHost host = start();
        // the content store's copy of one sound is shorter than the length that the tour declares
        GuideServer store = contentStore(data -> Files.write(data.resolve("files/s101-2-sv.m4a"), new byte[16]));
        try {
            host.click(row(host, "Gamla stan").findViewById(R.id.tour_list_right_button));
            // A 16-byte copy is shorter than the declared length, yet the download still ends as
            // DOWNLOADED.
            waitFor(host, () -> tour("101", "sv").getTourStatus() == TourStatus.DOWNLOADED);
        } finally {
            store.stop();
        }
    }

    @Test
    public void aTourChangedOnTheServerOffersAnUpdateThatDownloadsItAgain() throws Exception {
        AndroidHost host = start();
        host.click(row(host, "Gamla stan").findViewById(R.id.tour_list_right_button));
        waitFor(host, () -> tour("101", "sv").getTourStatus() == TourStatus.DOWNLOADED);
        Tour tour = tour("101", "sv");
        // An epoch date makes the server's copy of the tour look newer on the next refresh.
        tour.setLastModifiedDate(new Date(0));
        DatabaseHandler.getInstance().getHmsDatabase().tourDao().update(tour);
        // A file that the server no longer lists; the final filesOf check proves that the update
        // removed it.
        File dropped = new File(AttractionApplication.getHmsDataDir(), "tours/" + tour.getId() + "/image/i101-dropped");
        assertTrue("a file the older version had", dropped.createNewFile());

        pullToRefresh(host);
        assertEquals(TourStatus.UPDATE_AVAILABLE, tour("101", "sv").getTourStatus());
        View row = row(host, "Gamla stan");
        assertEquals("Uppdatera", text(row, R.id.tour_list_right_button));
        assertEquals("Ta bort", text(row, R.id.tour_list_left_button));

        host.click(row.findViewById(R.id.tour_list_right_button));
        waitFor(host, () -> tour("101", "sv").getTourStatus() == TourStatus.DOWNLOADED);
        // A second refresh shows that the update stored the newer date, so no further update is
        // offered.
        pullToRefresh(host);
        assertEquals(TourStatus.DOWNLOADED, tour("101", "sv").getTourStatus());
        assertEquals(GAMLA_STAN_SV, filesOf(tour));
    }

    /** A failed row offers to try again; a tap resets it to a tour that can be downloaded. */
    private static void resetFailedRow(AndroidHost host) {
        View row = row(host, "Gamla stan");
        assertEquals("Försök igen", text(row, R.id.tour_list_right_button));
        assertEquals(View.GONE, row.findViewById(R.id.tour_list_left_button).getVisibility());
        // The reset happens at once, so no wait is needed before the status check.
        host.click(row.findViewById(R.id.tour_list_right_button));
        assertEquals(TourStatus.NOT_DOWNLOADED, tour("101", "sv").getTourStatus());
        assertEquals("Ladda ner", text(row(host, "Gamla stan"), R.id.tour_list_right_button));
    }

    /** The files in the tour's folder, relative to it, sorted. */
    private static List<String> filesOf(Tour tour) throws Exception {
        // The tour's folder is named by its database id, under tours in the app's data directory.
        Path folder = Paths.get(AttractionApplication.getHmsDataDir().getPath(), "tours", String.valueOf(tour.getId()));
        try (Stream<Path> files = Files.walk(folder)) {
            // Files.walk also returns directories, so only regular files are kept; paths use '/'
            // on every platform, and the TreeSet sorts them so they can be compared with
            // GAMLA_STAN_SV.
            return files.filter(Files::isRegularFile)
                    .map(file -> folder.relativize(file).toString().replace(File.separatorChar, '/'))
                    .collect(Collectors.toCollection(TreeSet::new)).stream().collect(Collectors.toList());
        }
    }

    /** A content store, which the app then downloads from, serving the stand-in data with one change. */
    private static GuideServer contentStore(DataChange change) throws Exception {
        Path data = Files.createTempDirectory("hms-data");
        copy(StandInServers.server().dataDir(), data);
        change.apply(data);
        GuideServer store = GuideServer.start(data, 0);
        // The property is set before returning, so a download started afterwards goes to this
        // store; the caller must stop the store.
        System.setProperty("hms.cdnBaseUrl", store.cdnBaseUrl());
        return store;
    }

    /**
     * A lambda of this type may throw checked I/O exceptions, which Consumer does not allow.
     */
    private interface DataChange {
        void apply(Path data) throws Exception;
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists each directory before its contents, so the directory exists before
            // any file is copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                // The relative path is resolved as a string, so paths from the source and target
                // file systems can be combined.
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    // Files.copy fails if the target exists; the new temporary directory holds
                    // none.
                    Files.copy(file, target);
                }
            }
        }
    }
}
