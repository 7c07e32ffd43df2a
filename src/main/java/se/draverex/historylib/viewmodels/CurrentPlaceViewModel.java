/*
 * Gives the UI the current place as LiveData taken from CurrentPlaceRepository.
 */
package se.draverex.historylib.viewmodels;

import androidx.lifecycle.LiveData;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.repositories.CurrentPlaceRepository;

import javax.inject.Inject;
import androidx.lifecycle.ViewModel;

public class CurrentPlaceViewModel extends ViewModel {
    private CurrentPlaceRepository currentPlaceRepository;

    private LiveData<Place> currentPlaceLiveData;


    @Inject
    public CurrentPlaceViewModel(CurrentPlaceRepository currentPlaceRepository){
        this.currentPlaceRepository = currentPlaceRepository;
    }

    /**
     * The repository is asked only on the first call. The returned LiveData is kept, so every
     * later call, and every observer of this view model, uses the same instance.
     */
    public LiveData<Place> currentPlaceLiveData(){
        if(currentPlaceLiveData == null)
            currentPlaceLiveData = currentPlaceRepository.currentPlaceLiveData();

        return currentPlaceLiveData;
    }

}
