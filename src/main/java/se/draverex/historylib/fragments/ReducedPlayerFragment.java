/*
 * Shows a compact audio player for the current place, with a title, a play/pause button over a
 * loading spinner, and a rewind button. Once dependencies are injected on attach, it observes the
 * tour play state to switch the button icon and spinner, and observes the current place to update
 * the title. Taps never touch the player directly; they post UserAudioChangeEvent requests (load,
 * play, pause, seek) on the default EventBus for a subscriber elsewhere to act on. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.databinding.ReducedPlayerBinding;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.enums.UserRequestAudioEvent;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import org.greenrobot.eventbus.EventBus;
import javax.inject.Inject;
import androidx.annotation.NonNull;

public class ReducedPlayerFragment extends Fragment implements View.OnClickListener {

  private static final String TAG = "PLAYER";
  private ReducedPlayerBinding binding;

  @Inject
  public CurrentPlaceViewModel currentPlaceViewModel;
  @Inject
  public AudioDataViewModel audioDataViewModel;
  @Inject
  public SelectedPlaceViewModel selectedPlaceViewModel;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ((AttractionApplication) context.getApplicationContext()).hmsAppComponent.inject(this);

    // Observing with the fragment as lifecycle owner means LiveData delivers only while it is at
    // least started, which is after onCreateView has set the binding and before onDestroyView
    // clears it.
    audioDataViewModel.tourPlayState().observe(this, this::onPlayerStateChange);
    currentPlaceViewModel.currentPlaceLiveData().observe(this, place -> {
      Log.d(TAG, "onAttach: Selected place change observed");
      placeChanged(place);
    });

  }

  /**
   * Maps each play state onto the two controls: SYNCING and PREPARING hide the button behind the
   * spinner, PLAYING shows a pause icon, and the error, idle and paused states show the button
   * with no spinner.
   */
  private void onPlayerStateChange(TourPlayState playerState) {
    Log.d(TAG, "new player state " + playerState);
    switch (playerState) {
      case SYNCING:
      case PREPARING:
        binding.playerPlayButton.setVisibility(View.INVISIBLE);
        binding.playerLoadProgress.setVisibility(View.VISIBLE);
        break;
      case PLAYING:
        binding.playerLoadProgress.setVisibility(View.GONE);
        binding.playerPlayButton.setVisibility(View.VISIBLE);
        binding.playerPlayButton.setImageResource(R.drawable.pause_white);
        break;
      case PAUSED:
        // PAUSED has no break, so it swaps in the play icon and then falls into the shared branch
        // that hides the spinner; the other states in that branch keep whatever icon was last set.
        binding.playerPlayButton.setImageResource(R.drawable.play_white);
      case READY:
      case STOPPED:
      case NOT_INITIALIZED:
      case HI_SYNC_ERROR:
      case ERROR:
        binding.playerLoadProgress.setVisibility(View.GONE);
        binding.playerPlayButton.setVisibility(View.VISIBLE);
        break;
      case COMPLETED:
        // COMPLETED resets progress and shows the play icon, but it leaves both views' visibility
        // as the previous state left them.
        binding.playerLoadProgress.setProgress(0);
        binding.playerPlayButton.setImageResource(R.drawable.play_white);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(TAG, "onResume: ");
  }


  /**
   * A null place blanks the title instead of leaving the previous place's name on screen.
   */
  private void placeChanged(Place place) {
    if (place == null) {
      binding.placeTitle.setText("");
      return;
    }
    Log.d(TAG, "placeChanged: Received place " + place.getTitle());
    binding.placeTitle.setText(place.getTitle());
  }

  /**
   * Turns a tap into a request based on the current play state. Nothing is sent when no place is
   * selected. A null state or a loading or error state asks for LOAD, PLAYING asks for PAUSE, and
   * ready, completed, stopped or paused ask for PLAY. Every event posted here carries an empty
   * string and -1.
   */
  @Override
  public void onClick(View view) {
    Log.d(TAG, "onClick");
    TourPlayState currentState = audioDataViewModel.tourPlayState().getValue();
    Place place = selectedPlaceViewModel.selectedPlaceLiveData().getValue();
    if (place == null) {
      return;
    }
    Log.d(TAG, "User triggered change " + place.getTitle());
    if (currentState == null) {
      EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
    } else {
      switch (currentState) {
        case READY:
        case COMPLETED:
        case STOPPED:
        case PAUSED:
          EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PLAY, -1));
          break;
        case PLAYING:
          EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PAUSE, -1));
          break;
        case PREPARING:
        case SYNCING:
        case NOT_INITIALIZED:
        case ERROR:
        // HI_SYNC_ERROR has no case of its own, so it reaches default and also asks for LOAD.
        default:
          EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
      }
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = ReducedPlayerBinding.inflate(inflater, container, false);
    binding.playerPlayButton.setOnClickListener(this::onClick);
    // Rewind 15 seconds, not going below the start
    binding.rewindButton.setOnClickListener(view -> {
      int toTime = 0;
      AudioPlayerData audioPlayerData = audioDataViewModel.audioPlayerDataLiveData().getValue();
      // Without player data there is no position to rewind from, so nothing is posted.
      if (audioPlayerData == null) {
        return;
      }
      int msElapsed = audioPlayerData.elapsed;
      // With 40,000 ms elapsed the target is 25,000 ms; with 9,000 ms it would be -6,000 and is
      // clamped to 0 below.
      toTime = msElapsed - 15 * 1000;
      if (toTime < 0) {
        toTime = 0;
      }
      EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.SEEK, toTime));
    });



    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropped so the fragment does not hold the old view hierarchy while it has no view; any use
    // of binding after this point would hit null.
    binding = null;
  }

}
