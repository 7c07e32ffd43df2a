/*
 * Downloads a tour's metadata and content files in a background intent service and reports
 * progress to a ResultReceiver supplied by the caller; it also deletes stored tours on request.
 * onHandleIntent first sends back a UserRequestResultReceiver so the caller can send a cancel.
 * downloadTour then fetches the tour JSON synchronously, stores it and enqueues one asynchronous
 * CDN call per content item, skipping sound and video unless they are listed for the tour's
 * language. Each successful response is streamed to disk on its own thread, which adds to the
 * shared byte counter and pushes percentage updates. The intent thread meanwhile polls the shared
 * status maps, re-enqueuing failed items until everything is written, retries run out or a cancel
 * is seen.
 */
package se.draverex.historylib.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.download.DownloadTourResultReceiver;
import se.draverex.historylib.download.PurchaseActivityReceiver;
import se.draverex.historylib.download.UserRequestResultReceiver;
import se.draverex.historylib.enums.ContentTypeGroup;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.HmsCdnApi;
import se.draverex.historylib.rest.HmsCdnApiGenerator;
import se.draverex.historylib.rest.responses.Content;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.tourlist.TourDownloadStatus;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import retrofit2.Response;
import androidx.test.espresso.IdlingRegistry;
import androidx.test.espresso.idling.CountingIdlingResource;
import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.ResponseBody;
import androidx.annotation.NonNull;

public class DownloadTourService extends IntentService implements UserRequestResultReceiver.Receiver {

    public static final String TAG = DownloadTourService.class.getSimpleName();

    public static final String EXTRA_PARAMETER_TARGET_TOUR = "EXTRA_PARAMETER_TARGET_TOUR";
    public static final String EXTRA_PARAMETER_TARGET_TOURS = "EXTRA_PARAMETER_TARGET_TOURS";
    public static final String EXTRA_PARAMETER_TARGET_HMS_TOUR_ID = "EXTRA_PARAMETER_TARGET_HMS_TOUR_ID";
    public static final String EXTRA_PARAMETER_TARGET_LANGUAGE = "EXTRA_PARAMETER_TARGET_LANGUAGE";

    public static final String DOWNLOAD_FILE_INTENT_ACTION = "DOWNLOAD_FILE_INTENT_ACTION";
    public static final String REMOVE_TOURS_INTENT_ACTION  = "REMOVE_TOURS_INTENT_ACTION ";

    /**
     * Shared by all instances; it is registered when a download starts and unregistered whenever
     * the registries are cleared.
     */
    private static CountingIdlingResource idlingResource = new CountingIdlingResource(HiConstants.IDLING_RESOURCE_DOWNLOAD_TOUR);

    /**
     * Counted per content item; because the check uses <=, an item is re-enqueued up to eleven
     * times after its first attempt before the whole tour is given up.
     */
    public static final int NUMBER_OF_RETRIES = 10;

    /**
     * Set for each intent; updateProgress sends through it, so it must be assigned before
     * downloadTour runs.
     */
    private ResultReceiver resultReceiver;

    private HmsCdnApi hmsCdnApi;

    private TourDownloadStatus tourDownloadStatus = TourDownloadStatus.getInstance();

    /**
     * Keyed by HMS content id and holds items not yet written, so a retry can re-enqueue the same
     * Content; entries are removed once a file is written.
     */
    private Map<String, Content> downloadList = new ConcurrentHashMap<>();
    /**
     * Written by Retrofit callbacks, writer threads and the polling loop at once; the concurrent
     * map lets the loop iterate while others update it.
     */
    private Map<String, DownloadStatus> downloadStatusMap = new ConcurrentHashMap<>();
    private Map<String, Integer> downloadFailures = new ConcurrentHashMap<>();

    /**
     * Every enqueued call, retries included, so that a cancel can stop them all; it is guarded by
     * synchronizing on the list itself.
     */
    private final List<Call<ResponseBody>> calls = new ArrayList<>();
    /**
     * Summed across writer threads under a lock on this service and compared with bytesToDownload,
     * the total of the declared content lengths.
     */
    private long bytesDownloaded;
    private long bytesToDownload;
    /**
     * Volatile because it is set from the receiver handler and callback threads and read by the
     * polling intent thread.
     */
    private volatile boolean cancelled = false;
    /**
     * Cleared by a progress of 100 or by a failure path, which ends the polling loop.
     */
    private volatile boolean wait = true;
    /**
     * Last reported percentage, so that a progress update is sent only when the rounded value
     * changes.
     */
    private long percent;

    // Tour data
    private long tourId;
    private String hmsTourId;
    private String hmsTourLanguage;

    private DatabaseHandler databaseHandler;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so cancel requests
     * are delivered there and not on the intent worker thread, which is blocked in the polling
     * loop.
     */
    private final UserRequestResultReceiver userRequestResultReceiver = new UserRequestResultReceiver(new Handler());

    public enum DownloadStatus {
        DOWNLOADING,
        DOWNLOADED,
        FAILED
    }

    public DownloadTourService() {
        super("DownloadTourService");

        userRequestResultReceiver.setReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        // Fetched here, before onHandleIntent runs on the worker thread that uses it.
        databaseHandler = DatabaseHandler.getInstance();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        Log.d(TAG, "onHandleIntent");
        // Without a receiver under the "Receiver" extra, neither action is carried out.
        resultReceiver = intent.getParcelableExtra("Receiver");

        final Bundle bundle = new Bundle();
        bundle.putParcelable("Receiver", userRequestResultReceiver);

        if (resultReceiver == null) {
            Log.w(TAG, "Result receiver was not passed on in intent, quiting");
            return;
        }
        // Sent first so that the caller holds a way to cancel for the whole download.
        resultReceiver.send(DownloadTourResultReceiver.RESULT_CODE_USER_REQUEST_RECEIVER, bundle);

        if (DOWNLOAD_FILE_INTENT_ACTION.equals(intent.getAction())) {
            // Falls back to -1 when the extra is missing.
            tourId = intent.getLongExtra(EXTRA_PARAMETER_TARGET_TOUR, -1);
            hmsTourId = intent.getStringExtra(EXTRA_PARAMETER_TARGET_HMS_TOUR_ID);
            hmsTourLanguage = intent.getStringExtra(EXTRA_PARAMETER_TARGET_LANGUAGE);
            Log.d(TAG, "Downloading " + hmsTourId + " in " + hmsTourLanguage);

            // A true result means content was enqueued; blocking here keeps the IntentService from
            // taking its next intent until this tour finishes.
            if (downloadTour()) {
                waitForAllDownloadsToFinish();
                // If download was cancelled, there is already logic that updates the status
                // correct.
                if (!cancelled) {
                    // The max-retries path also sets cancelled, so its DOWNLOAD_FAILED status is
                    // kept rather than overwritten.
                    DatabaseHandler.getInstance().updateTourStatus(tourId, TourStatus.DOWNLOADED);
                }
            }
        } else if (REMOVE_TOURS_INTENT_ACTION.equals(intent.getAction())) {
            Log.d(TAG, "Remove tours action");

            ResultReceiver receiver = intent.getParcelableExtra("Receiver");
            List<String> tours = intent.getStringArrayListExtra(EXTRA_PARAMETER_TARGET_TOURS);
            List<Tour> storedTours = DatabaseHandler.getInstance().getTours();

            // Every stored tour whose HMS id matches is removed, whatever its language.
            for (String tourIdToRemove : tours) {
                for (Tour storedTour : storedTours) {

                    if (storedTour.getHmsTourId().equals(tourIdToRemove)) {
                        completelyDeleteTour(storedTour);
                    }
                }
            }

            receiver.send(PurchaseActivityReceiver.RESULT_CODE_COMPLETE, null);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        Log.d(TAG, "resultCode received");
        // Other result codes are ignored. Cancelling makes calls still in flight fail with
        // isCanceled set, and the polling loop reads FAILED plus the flag as a cancellation.
        if (resultCode == UserRequestResultReceiver.RESULT_CODE_CANCEL) {
            Log.d(TAG, "resultCode cancel");
            cancelled = true;
            synchronized (calls) {
                for (Call<ResponseBody> call : calls) {
                    call.cancel();
                }
            }
        }
    }

    private static void addIdleResource() {
        IdlingRegistry.getInstance().register(idlingResource);
    }

    private static void removeIdleResource() {
        IdlingRegistry.getInstance().unregister(idlingResource);
    }

    /**
     * Also unregisters the idling resource; called at the start of every download and on the
     * cancel and give-up paths.
     */
    private void clearDownloadRegistries() {
        downloadStatusMap.clear();
        downloadFailures.clear();
        downloadList.clear();

        removeIdleResource();
    }

    /**
     * Resets per-download state, clears the tour folder, soft-deletes stored tours with the same
     * HMS id and language, then fetches the tour JSON synchronously and stores the tour, its CSS
     * and the content calls. It returns false after reporting -1 on an IOException, an HTTP error
     * or a null body.
     */
    private boolean downloadTour() {

        Log.d(TAG, "starting Download");

        clearDownloadRegistries();
        addIdleResource();
        percent = 0;
        synchronized (calls) {
            calls.clear();
        }
        bytesDownloaded = 0;

        // Reports 1 straight away so the caller sees the download has started before any network
        // work.
        updateProgress(1);

        cancelled = false;
        // Make sure that there are no data files for the tour
        FileHandler.Builder.build().deleteContentsInTourFolder(tourId);

        //Find and mark the tour as deleted
        List<Tour> tours = DatabaseHandler.getInstance().getTours();
        for (Tour tour : tours) {
            if (tour.getHmsTourId().equals(hmsTourId) && tour.getLanguage().equals(hmsTourLanguage)) {
                databaseHandler.softDelete(tour);
            }
        }

        HmsApi hmsApi = HmsApiGenerator.createService(HmsApi.class);

        hmsCdnApi = HmsCdnApiGenerator.createService(HmsCdnApi.class);

        boolean testMode = Utils.isTestModeEnabled();
        Call<TourResponse> tourListCall = hmsApi.downloadTour(hmsTourId, testMode);
        Response<TourResponse> downloadTourResponse;

        boolean success = false;

        try {
            // A blocking call, which is acceptable on the intent worker thread.
            downloadTourResponse = tourListCall.execute();
        } catch (IOException e) {
            Log.w(TAG, "failed to download json data " + e.getMessage());

            // updateProgress(-1) marks the tour DOWNLOAD_FAILED and notifies the caller; the
            // stored progress of -1 records the failure for TourDownloadStatus readers.
            updateProgress(-1);
            tourDownloadStatus.storeProgress(tourId, -1);

            return false;
        }

        if (downloadTourResponse.isSuccessful()) {
            TourResponse tourResponse = downloadTourResponse.body();
            if (tourResponse != null) {
                databaseHandler.storeDownloadedTour(tourResponse, hmsTourLanguage);

                storeCss(tourResponse);

                Map<String, Content> contentMap = tourResponse.getContentMap();

                Map<String, Content> filteredContentMap = filterOutVideoAndAudio(contentMap);

                //For each hmsLanguageId, grab the contentIds from the languageContent map to retrieve the correct
                //index in the contentMap
                List<String> hmsLanguageIdIds = tourResponse.getLanguageContent().get(hmsTourLanguage);
                // The language may have no entry in languageContent; addLanguageContent then adds
                // nothing.
                addLanguageContent(contentMap, filteredContentMap, hmsLanguageIdIds);

                downloadContent(filteredContentMap);

                success = true;
            } else {
                Log.w(TAG, "failed to download json data, received a null response ");
            }
        } else {
            Log.w(TAG, "failed to download json data " + downloadTourResponse.errorBody());
        }
        if (!success) {
            updateProgress(-1);
            tourDownloadStatus.storeProgress(tourId, -1);
        }

        return success;
    }

    /**
     * Builds a new map so the original is left intact for addLanguageContent to pick from; items
     * whose group equals the SOUND or VIDEO name are dropped.
     */
    private Map<String, Content> filterOutVideoAndAudio(Map<String, Content> contentMap) {

        Map<String, Content> filteredContentMap = new HashMap<>();

        for (String contentId : contentMap.keySet()) {
            String contentTypeGroup = contentMap.get(contentId).getContentTypeGroup();
            if (!contentTypeGroup.equals(ContentTypeGroup.SOUND.name())
                    && !contentTypeGroup.equals(ContentTypeGroup.VIDEO.name())) {
                filteredContentMap.put(contentId, contentMap.get(contentId));
            }
        }

        return filteredContentMap;
    }

    /**
     * Ids not found in contentMap are skipped; an id already present is overwritten with the same
     * Content.
     */
    private void addLanguageContent(Map<String, Content> contentMap, Map<String, Content> filteredContentMap, List<String> hmsLanguageIdIds) {
        if (hmsLanguageIdIds != null) {
            for (String id : hmsLanguageIdIds) {
                Content content = contentMap.get(id);
                if (content != null) {
                    filteredContentMap.put(id, content);
                }
            }
        }
    }

    /**
     * Sums all lengths before enqueuing so that percentages are taken against the total, for
     * example files of 1000 and 3000 bytes give 4000.
     */
    private void downloadContent(Map<String, Content> downloadContentMap) {

        updateProgress(1);

        bytesToDownload = 0;
        percent = 0;

        for (Content content : downloadContentMap.values()) {
            if (content != null) {
                bytesToDownload += content.getLength();
            }
        }
        Log.d(TAG, "Bytes to download " + bytesToDownload);

        FileHandler fileHandler = FileHandler.Builder.build();
        for (Content content : downloadContentMap.values()) {
            Log.d(TAG, "content name " + content.getName() + " filename:" + fileHandler.getFile(tourId, content));

            // If the tour has no downloadable content the map stays empty, and the polling loop
            // reports 100 after its first one-second sleep.
            downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.DOWNLOADING);
            //For retries at a later point
            downloadList.put(content.getHmsContentId(), content);
            // Retry count starts at zero and is raised by the polling loop on each FAILED status.
            downloadFailures.put(content.getHmsContentId(), 0);

            call(content);
        }
    }

    /**
     * Adds the call to the list before enqueuing it, so a cancel that arrives meanwhile also
     * reaches this call.
     */
    private void call(final Content content) {

        Call<ResponseBody> call = hmsCdnApi.downloadContent(content.getAmazonFileId());

        synchronized (calls) {
            calls.add(call);
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A cancelled call also sets the flag, so the polling loop stops instead of
                // retrying; any other failure leaves the item FAILED for a retry.
                if (call.isCanceled()) {
                    Log.e(TAG, "request was cancelled");
                    cancelled = true;
                }
                Log.d(TAG, "onFailure, message " + t.getMessage());
                downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    //File is downloaded shortly as data is written to disk
                    writeResponseBodyToDisk(response.body(), content);

                } else {
                    Log.d(TAG, "..server contact failed:" + response.raw().code() + " " + call.request().url().toString());
                    downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
                }
            }
        });
    }

    private void storeCss(TourResponse tourResponse) {
        FileHandler.Builder.build().storeDefaultCssFile(tourId, tourResponse.getCss());
    }

    /**
     * Removes the tour's files, its list image and its database record, in that order.
     */
    private void completelyDeleteTour(Tour tour) {
        FileHandler.Builder.build().deleteContentsInTourFolder(tour.getId());
        Utils.deleteTourListImage(tour);
        databaseHandler.completelyDelete(tour);
    }

    private boolean writeResponseBodyToDisk(
            final ResponseBody responseBody,
            final Content content
    ) {

        // Each file gets its own thread, which reads the body in 4096-byte chunks and reports
        // every chunk as it goes.
        new Thread(() -> {

            File destinationFile;
            int writeBufferSize; //The size of each read buffer to use.
            byte[] buffer;

            InputStream inputStream = null;
            OutputStream outputStream = null;
            int read;
            long written = 0;

            try {
                destinationFile = FileHandler.Builder.build().getFile(tourId, content);
                Log.v(TAG, "writing to file " + destinationFile.getName() + " content name " + content.getName());

                try {

                    writeBufferSize = 4096;
                    buffer = new byte[writeBufferSize];

                    responseBody.contentLength();
                    inputStream = responseBody.byteStream();
                    outputStream = new FileOutputStream(destinationFile);

                    while (true) {
                        read = inputStream.read(buffer);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(buffer, 0, read);
                        written += read;

                        reportDownloadProgress(content, read);
                    }

                    outputStream.flush();
                    // Only after the flush succeeds is the item marked DOWNLOADED and dropped from
                    // the retry maps.
                    downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.DOWNLOADED);
                    downloadFailures.remove(content.getHmsContentId());
                    downloadList.remove(content.getHmsContentId());

                } catch (Exception e) {
                    Log.d(TAG, "Failure while downloading " + e.getMessage());
                    // Subtracts the bytes already counted so a retry does not count them twice,
                    // for example an error after 2048 of 5000 bytes takes 2048 back off
                    // bytesDownloaded.
                    reportDownloadProgress(content, -written);
                    downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "failure2 " + e.getMessage());
                downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
            }
        }).start();

        // Always true; the write outcome is reported only through downloadStatusMap.
        return true;
    }

    private void reportDownloadProgress(final Content content, long bytesDownloadedInLastIteration) {

        synchronized (this) {
            bytesDownloaded += bytesDownloadedInLastIteration;
        }

        Log.v(TAG, "downloaded " + bytesToDownload + " of " + bytesDownloaded);

        // The factors reduce to ratio times 100: 1500 of 4000 bytes gives 0.375 * 100 / 100 * 100
        // = 37.5, rounded to 38.
        long percentDownloaded = Math.round((double) bytesDownloaded / bytesToDownload * 100 / 100 * 100);

        if (percent != percentDownloaded) {
            percent = percentDownloaded;
            updateProgress((int) percentDownloaded);
        }
    }

    /**
     * A value of 100 or more means complete: it clears the stored status and stops the polling
     * loop. A value of -1 means failed; any other value is stored and sent as progress.
     */
    private void updateProgress(int progress) {

        Log.v(TAG, "updateProgress " + progress);

        Bundle resultData = new Bundle();
        resultData.putInt("Progress", progress);
        resultData.putLong("TourId", tourId);
        resultData.putString("Language", hmsTourLanguage);

        if (progress >= 100) {
            if (progress > 100) {
                Log.w(TAG, "warning progress reached over 100");
            }

            tourDownloadStatus.removeDownloadStatus(tourId);
            // Clearing the flag ends the loop in waitForAllDownloadsToFinish.
            wait = false;
            resultReceiver.send(DownloadTourResultReceiver.RESULT_CODE_COMPLETE, resultData);
        } else if (progress == -1) {
            Log.w(TAG, "Download failed");
            Utils.updateTourStatus(tourId, TourStatus.DOWNLOAD_FAILED);
            resultReceiver.send(DownloadTourResultReceiver.RESULT_CODE_FAILED, resultData);
        } else {
            tourDownloadStatus.storeProgress(tourId, progress);
            resultReceiver.send(DownloadTourResultReceiver.RESULT_CODE_PROGRESS, resultData);
        }
    }

    /**
     * This function will not return until all pending download tasks have finished or the
     * download has been cancelled
     */
    private void waitForAllDownloadsToFinish() {

        // A 100 reached by writer threads before this point is overridden here, but the status
        // check at the end of each pass still ends the loop once every item is DOWNLOADED.
        wait = true;

        while (wait) {
            try {
                // Polls once a second; an interrupt just starts the next pass early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.d(TAG, "Sleep interrupted");
            }
            for (String hmsContentId : downloadStatusMap.keySet()) {
                DownloadStatus status = downloadStatusMap.get(hmsContentId);
                if (status.equals(DownloadStatus.FAILED)) {

                    // Check if we should cancel the download
                    if (cancelled) {
                        // A FAILED item with the flag set is taken as a user cancel: state is
                        // cleared and the tour marked DOWNLOAD_FAILED.
                        Log.d(TAG, "Download cancelled");
                        clearDownloadRegistries();

                        DatabaseHandler.getInstance().updateTourStatus(tourId, TourStatus.DOWNLOAD_FAILED);

                        wait = false;
                        break;
                    }

                    // A missing count, for example for an item already removed, is treated as
                    // retries exhausted.
                    if (downloadFailures.get(hmsContentId) != null && downloadFailures.get(hmsContentId) <= NUMBER_OF_RETRIES) {

                        int failures = downloadFailures.get(hmsContentId) + 1;

                        downloadFailures.put(hmsContentId, failures);
                        downloadStatusMap.put(hmsContentId, DownloadStatus.DOWNLOADING);

                        Log.d(TAG, "retrying " + hmsContentId);
                        Content content = downloadList.get(hmsContentId);
                        // The new call joins the calls list, so a later cancel reaches it too.
                        call(content);

                    } else {
                        Log.d(TAG, "reached max nbr of retries, cancelling download");
                        wait = false;

                        DatabaseHandler.getInstance().updateTourStatus(tourId, TourStatus.DOWNLOAD_FAILED);

                        TourDownloadStatus.getInstance().storeProgress(tourId, -1);

                        // Setting the flag keeps onHandleIntent from marking the tour DOWNLOADED
                        // after the loop exits.
                        cancelled = true;
                        for (Call<ResponseBody> call : calls) {
                            call.cancel();
                        }

                        // Clear registries from the Map that contains the downloadstatus for
                        // every content file
                        clearDownloadRegistries();

                        // Sent after clearing, so the caller is told of the failure once state is
                        // reset.
                        updateProgress(-1);

                        break;
                    }
                }
            }
            // Done only when no item is still DOWNLOADING or awaiting a retry and the loop has not
            // already been stopped in this pass.
            if (!downloadStatusMap.containsValue(DownloadStatus.DOWNLOADING)
                    && !downloadStatusMap.containsValue(DownloadStatus.FAILED) && wait) {
                // Reporting 100 sends completion and clears wait, which ends the loop.
                updateProgress(100);
            }
            Log.d(TAG, "remaining  downloads " + downloadList.size());
            Log.d(TAG, "remaining  status " + downloadStatusMap.size());
        }
        Log.i(TAG, "Released download intent service");
    }
}
