/*
 * Shows a launch screen, then opens the tour list once it knows where the tour data comes from. On
 * create it checks Play services. On one background thread it counts the stored tours: with none
 * it asks the HMS API for them, with this activity as the Retrofit callback, and otherwise it
 * opens the list at once. A good response stores the tours and guide images before opening the
 * list, and failures open it with flags asking for a refresh. The call field ties onStop, which
 * cancels a pending request, to onStart, which sends it again.
 */
package se.draverex.historylib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import com.google.android.gms.common.GoogleApiAvailability;
import retrofit2.Callback;
import retrofit2.Call;
import androidx.annotation.NonNull;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements Callback<AppResource> {
    public static final String TAG = SplashActivity.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Kept in a field so the lifecycle methods can cancel and resend the pending request.
     */
    private Call<AppResource> call = null;

    private void isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any status other than the Play services success code means the services are not ready; a
        // status the user can fix gets the system dialog, and any other closes the splash.
        if (result != 0) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this, "Play services is not available", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * success tells the list that fresh data was just stored, and shouldRefresh asks it to fetch
     * again; finish drops the splash from the back stack.
     */
    private void showTours(boolean success, boolean shouldRefresh) {
        AttractionApplication application = (AttractionApplication) this.getApplication();

        Intent intent = new Intent(this, TourListActivity.class);
        intent.putExtra("success", success);
        intent.putExtra("shouldRefresh", shouldRefresh);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the launcher starts this activity in a task that already has other activities, it
        // closes at once so the existing screens are shown; super.onCreate must still run before
        // finish.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.onboarding);

        isGooglePlayServicesAvailable();

        setTitle(getString(R.string.app_name));

        Log.d(TAG, "application base url " + HmsApiGenerator.apiBaseUrl);
        Log.d(TAG, "application id " + HmsApiGenerator.applicationId);

        // The row count is read off the main thread; shutdown lets the one queued task finish and
        // then frees the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (DatabaseHandler.getInstance().getHmsDatabase().tourDao().getNumberOfRows() == 0) {
                boolean testMode = Utils.isTestModeEnabled();
                HmsApi hmsApi = HmsApiGenerator.createService(HmsApi.class);
                call = hmsApi.loadTours(HmsApiGenerator.applicationId, testMode);
                call.enqueue(this);
            } else {
                // Tours are already stored locally
                showTours(false, true);
            }
        });
        executor.shutdown();
    }

    @Override
    public void onFailure(Call<AppResource> call, Throwable t) {
        // A request cancelled in onStop is sent again from onStart.
        if (call.isCanceled()) return;
        Log.e(TAG, "Failed to fetch tours from HMS api, error" + t.getLocalizedMessage());
        showTours(false, true);
    }

    @Override
    public void onResponse(@NonNull Call<AppResource> call, Response<AppResource> response) {
        // Responses without a success status take the else branch and open the list asking for a
        // refresh.
        if (response.isSuccessful()) {
            DatabaseHandler.getInstance().storeOrUpdateTours(response.body());
            // Save guide images to storage
            for (LightTourResource tour : response.body().getTours()) {
                if (tour.getGuideImage() != null) {
                    // Old guide images for the tour are removed before the new one is written as
                    // list_image plus the tour's extension under its HMS tour id.
                    FileHandler.Builder.build().cleanupOldGuideImages(tour.getHmsTourId());
                    FileHandler.Builder.build().writeFileToStorage(tour.getGuideImage(), tour.getHmsTourId(), "list_image." + tour.getGuideImageExt());
                }
            }
            showTours(true, false);
        } else {
            Log.e(TAG, "Failed to fetch tours from HMS api");
            showTours(false, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only a cancelled call is sent again, and as a clone, because a Retrofit Call can run
        // only once.
        if (call != null && call.isCanceled()) {
            call = call.clone();
            call.enqueue(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (call != null) call.cancel();
    }
}
