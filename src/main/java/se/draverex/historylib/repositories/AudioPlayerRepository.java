package se.draverex.historylib.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;
import javax.inject.Singleton;

import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.media.AudioPlayerData;

/**
 * Turns the player state and position that HmsForegroundService posts on the default EventBus
 * into LiveData. One instance is shared by all view models of the component.
 */
@Singleton
public class AudioPlayerRepository {
    private final MutableLiveData<AudioPlayerData> audioPlayerDataMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<TourPlayState> tourPlayState = new MutableLiveData<>();

    @Inject
    public AudioPlayerRepository() {
        EventBus.getDefault().register(this);
    }

    /**
     * States come in bursts (ERROR then NOT_INITIALIZED, ERROR then COMPLETED) from the main
     * thread and from background threads. Delivery on the main thread with setValue hands every
     * state to the observers in order; postValue would drop all but the last of a burst.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTourPlayState(TourPlayState state) {
        tourPlayState.setValue(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerData(AudioPlayerData data) {
        audioPlayerDataMutableLiveData.setValue(data);
    }

    public LiveData<AudioPlayerData> audioPlayerDataMutableLiveData() {
        return audioPlayerDataMutableLiveData;
    }

    public LiveData<TourPlayState> tourPlayState() {
        return tourPlayState;
    }
}
