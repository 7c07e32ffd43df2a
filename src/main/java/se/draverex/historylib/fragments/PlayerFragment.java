/*
 * Shows audio playback of a tour and turns the user's taps and seeks into requests on the global
 * EventBus. An injected AudioDataViewModel feeds two observers registered in onAttach. State
 * changes swap the play or pause icon and the loading indicator, and player data updates the
 * position and remaining-time labels and the seek bar. The play button posts PLAY, PAUSE or LOAD
 * depending on the current state, and releasing the seek bar posts a SEEK event. The
 * mUpdateSeekerProgress flag is shared between the seek bar callbacks and the data observer, so
 * incoming updates do not move the thumb during a drag.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.databinding.PlayerBinding;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.enums.UserRequestAudioEvent;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;

import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;
import javax.inject.Inject;
import androidx.annotation.NonNull;

public class PlayerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public final static String TAG = PlayerFragment.class.getSimpleName();
    private PlayerBinding binding;

    /**
     * Cleared by onStartTrackingTouch and set again by onStopTrackingTouch. While it is false,
     * onPlayerDataUpdate still refreshes the time labels but leaves the seek bar thumb where the
     * user's finger put it.
     */
    private boolean mUpdateSeekerProgress = true;

    @Inject
    public AudioDataViewModel audioDataViewModel;

    /**
     * Posts a SEEK request with an empty first argument and the given value as its number;
     * onStopTrackingTouch passes the target time it computed in milliseconds.
     */
    private void newSeekBarPosition(int percent) {
        UserAudioChangeEvent event = new UserAudioChangeEvent("", UserRequestAudioEvent.SEEK, percent);
        EventBus.getDefault().post(event);
    }

    /**
     * LiveData may hold null, and null data is logged and ignored before any view is touched.
     */
    private void onPlayerDataUpdate(AudioPlayerData data) {
        if (data == null) {
            Log.w(TAG, "received null parameter");
            return;
        }
        Log.v(TAG, "AudioPlayerData");
        Log.v(TAG, "---------------------------------------");
        Log.v(TAG, "Id: " + data.id);
        Log.v(TAG, "Elapsed: " + data.elapsed);
        Log.v(TAG, "Total: " + data.total);
        Log.v(TAG, "isSynced: " + data.isSynced);
        Log.v(TAG, "---------------------------------------");

        binding.playerPosition.setText(Utils.composeTime(data.elapsed));
        // Remaining time is the absolute gap between elapsed and total, so elapsed 30000 with
        // total 120000 shows "-" followed by the composed 90000.
        binding.playerDuration.setText("-" + Utils.composeTime(Math.abs(data.elapsed - data.total)));
        // Once data is marked synced the seek bar is disabled; nothing in this method enables it
        // again.
        if (data.isSynced) {
            binding.playerSeekbar.setEnabled(false);
        }
        if (mUpdateSeekerProgress) {
            // The float multiply keeps elapsed * 100 from overflowing int, and the cast truncates
            // to a whole percentage: elapsed 30000 of total 120000 gives 25.
            int progress = (int)((data.elapsed * 100.0f) / data.total);
            Log.v(TAG, "current position in percent " + progress);
            binding.playerSeekbar.setProgress(progress);
        }
    }

    /**
     * PAUSED sets the play icon and then shares the branch that hides the load progress and shows
     * the button. COMPLETED resets the seek bar, position label and load progress to 0 but leaves
     * visibilities as they were.
     */
    private void onPlayerStateChange(TourPlayState state) {
        Log.d(TAG, "new player state " + state);
        switch (state) {
            case PAUSED:
                binding.playerPlayButton.setImageResource(R.drawable.play_white);
                // falls through
            case NOT_INITIALIZED:
            case ERROR:
            case STOPPED:
            case HI_SYNC_ERROR:
            case READY:
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;
            case COMPLETED:
                binding.playerSeekbar.setProgress(0);
                binding.playerPosition.setText(Utils.composeTime(0));
                binding.playerLoadProgress.setProgress(0);
                binding.playerPlayButton.setImageResource(R.drawable.play_white);
                break;
            case PLAYING:
                binding.playerPlayButton.setImageResource(R.drawable.pause_white);
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;
            case SYNCING:
            case PREPARING:
                binding.playerLoadProgress.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the button's space in the layout while the load
                // progress is shown.
                binding.playerPlayButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection must run before the observers are registered, because audioDataViewModel is
        // null until the component sets it.
        AttractionApplication app = (AttractionApplication) context.getApplicationContext();
        app.hmsAppComponent.inject(this);
        // The fragment is the lifecycle owner, so LiveData only calls these observers while the
        // fragment is at least started, after onCreateView has set binding.
        audioDataViewModel.tourPlayState().observe(this, this::onPlayerStateChange);
        audioDataViewModel.audioPlayerDataLiveData().observe(this, this::onPlayerDataUpdate);
    }

    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick");
        // The request depends on the state held now. STOPPED, READY, PAUSED and COMPLETED ask to
        // play, and PLAYING asks to pause. Any other state, including NOT_INITIALIZED, ERROR,
        // SYNCING and PREPARING, asks to load. With no state yet the tap does nothing.
        TourPlayState playerState = audioDataViewModel.tourPlayState().getValue();
        if (playerState == null) {
            return;
        }
        switch (playerState) {
            case STOPPED:
            case READY:
            case PAUSED:
            case COMPLETED:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PLAY, -1));
                break;

            case PLAYING:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PAUSE, -1));
                break;

            case HI_SYNC_ERROR:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
                // falls through: a second load request is posted
            default:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlayerBinding.inflate(inflater, container, false);
        binding.playerPlayButton.setOnClickListener(this);
        binding.playerSeekbar.setOnSeekBarChangeListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so this fragment does not keep the destroyed view hierarchy alive;
        // code running after this point must not touch binding.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause called");
        try {
            // Tells the host activity, keyed by TAG, that the player is no longer visible. A host
            // of another type is reported with a ClassCastException that names it.
            TourActivity activity = (TourActivity) getActivity();
            activity.notifyVisibilityChange(TAG, false);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must be a TourActivity");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user rewrite the labels, previewing the time at the thumb; setProgress
        // calls from the observers are ignored here.
        if (fromUser) {
            AudioPlayerData playerData = audioDataViewModel.audioPlayerDataLiveData().getValue();
            if (playerData == null) {
                return;
            }
            int totalTimeInMs = playerData.total;
            // Converts percent to milliseconds in integer math: progress 40 of total 120000 gives
            // 48000, and the remaining label shows 72000.
            int timeInMs = totalTimeInMs * progress / 100;
            binding.playerPosition.setText(Utils.composeTime(timeInMs));
            binding.playerDuration.setText("-" + Utils.composeTime(Math.abs(timeInMs - totalTimeInMs)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
        try {
            TourActivity activity = (TourActivity) getActivity();
            if (activity != null)
                activity.notifyVisibilityChange(TAG, true);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must be a TourActivity");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mUpdateSeekerProgress = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mUpdateSeekerProgress = true;
        // The flag is set again first, so later data updates move the thumb even when no player
        // data exists and no seek is posted. Example: total 120000 with the thumb at 25 gives
        // 30000, which is posted.
        AudioPlayerData playerData = audioDataViewModel.audioPlayerDataLiveData().getValue();
        if (playerData == null) {
            return;
        }
        int totalTimeInMs = playerData.total;
        int percent = seekBar.getProgress();
        int timeInMs = totalTimeInMs * percent / 100;
        newSeekBarPosition(timeInMs);
    }
}
