/*
 * Exposes the audio player state and the tour play state from AudioPlayerRepository to the UI as
 * read-only LiveData. Each getter asks the repository only on its first call and keeps the result
 * in a field. Later calls on the same view model return that same LiveData.
 */
package se.draverex.historylib.viewmodels;

import androidx.lifecycle.LiveData;

import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.repositories.AudioPlayerRepository;

import javax.inject.Inject;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AudioDataViewModel extends ViewModel {
    private final AudioPlayerRepository audioPlayerRepository;
    private LiveData<AudioPlayerData> audioPlayerDataLiveData;
    private LiveData<TourPlayState> tourPlayStateLiveData;

    @Inject
    public AudioDataViewModel(AudioPlayerRepository audioPlayerRepository){
        this.audioPlayerRepository = audioPlayerRepository;
    }

    /**
     * The repository is asked only while the field is null. Every observer of this view model then
     * attaches to the LiveData the repository hands back, so each sees whatever that LiveData
     * carries.
     */
    public LiveData<AudioPlayerData> audioPlayerDataLiveData(){
        if(audioPlayerDataLiveData == null){
            audioPlayerDataLiveData = new MutableLiveData<>();
            audioPlayerDataLiveData = audioPlayerRepository.audioPlayerDataMutableLiveData();
        }

        return audioPlayerDataLiveData;
    }

    public LiveData<TourPlayState> tourPlayState(){
        if(tourPlayStateLiveData == null){
            tourPlayStateLiveData = new MutableLiveData<>();
            tourPlayStateLiveData = audioPlayerRepository.tourPlayState();
        }

        return tourPlayStateLiveData;
    }
}
