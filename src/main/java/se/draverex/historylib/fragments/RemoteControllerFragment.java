/*
 * Gives an admin screen of five buttons. The first four send a numbered remote trigger (1 to 4),
 * together with the current tour's id, to the server through the HmsApi service. The fifth instead
 * posts a LocalStartEvent on the default EventBus. While the fragment is resumed the application
 * is flagged as being in admin mode, and the flag is cleared again on pause. Server calls run
 * asynchronously and their outcome is only logged.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.bus.events.LocalStartEvent;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.RemoteControllerLayoutBinding;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.request.RemoteRequest;
import se.draverex.historylib.rest.responses.RemoteResponse;
import se.draverex.historylib.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import retrofit2.Response;

public class RemoteControllerFragment extends Fragment {
    public static final String TAG = RemoteControllerFragment.class.getSimpleName();

    private RemoteControllerLayoutBinding binding;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = RemoteControllerLayoutBinding.inflate(inflater, container, false);
        // Each tap looks up the current tour afresh, so a tour change between taps is picked up;
        // buttons 1 to 4 differ only in the number sent.
        binding.button1.setOnClickListener(view -> {
            Tour currentTour = Utils.getCurrentTour(AttractionApplication.getContext());
            triggerRemote(new RemoteRequest(1, currentTour.getHmsTourId()));
        });

        binding.button2.setOnClickListener(view -> {
            Tour currentTour = Utils.getCurrentTour(AttractionApplication.getContext());
            triggerRemote(new RemoteRequest(2, currentTour.getHmsTourId()));
        });
        binding.button3.setOnClickListener(view -> {
            Tour currentTour = Utils.getCurrentTour(AttractionApplication.getContext());
            triggerRemote(new RemoteRequest(3, currentTour.getHmsTourId()));
        });
        binding.button4.setOnClickListener(view -> {
            Tour currentTour = Utils.getCurrentTour(AttractionApplication.getContext());
            triggerRemote(new RemoteRequest(4, currentTour.getHmsTourId()));
        });
        binding.button5.setOnClickListener(view -> {
            // No server request here; the event is handled by whichever EventBus subscriber
            // listens for LocalStartEvent.
            EventBus.getDefault().post(new LocalStartEvent());
        });

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Pairs with onResume so admin mode is on exactly while this screen is in the foreground,
        // and turns on again each time it returns.
        super.onPause();
        AttractionApplication.getContext().setInAdminMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AttractionApplication.getContext().setInAdminMode(true);
    }

    /**
     * Builds a service and enqueues the call, so the request runs in the background and the method
     * returns at once. The callback only logs, with no retry and nothing shown to the user.
     */
    private void triggerRemote(RemoteRequest request) {
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        Call<RemoteResponse> call = api.triggerRemote(request);
        call.enqueue(new Callback<RemoteResponse>() {
            @Override
            public void onResponse(@NonNull Call<RemoteResponse> call, @NonNull Response<RemoteResponse> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "Successfully deleted in push token");
                } else {
                    Log.w(TAG, "Failed to delete push token");
                    // For a non-2xx response Retrofit normally leaves body() null and puts the
                    // error in errorBody, so this guard usually skips the extra log line.
                    if (response.body() != null) {
                        Log.w(TAG, response.body().toString());
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<RemoteResponse> call, @NonNull Throwable t) {
                Log.w(TAG, "Failed to delete push token" + t.getMessage());
            }
        });

    }
}
