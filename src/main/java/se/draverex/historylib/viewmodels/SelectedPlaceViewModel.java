/*
 * Lets the UI read and change the selected place, both kept in CurrentPlaceRepository. This class
 * stores no selection of its own.
 */
package se.draverex.historylib.viewmodels;

import androidx.lifecycle.LiveData;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.repositories.CurrentPlaceRepository;

import javax.inject.Inject;
import androidx.lifecycle.ViewModel;

public class SelectedPlaceViewModel extends ViewModel {
    private LiveData<Place> selectedPlaceLiveData;
    private CurrentPlaceRepository currentPlaceRepository;

    @Inject
    public SelectedPlaceViewModel(CurrentPlaceRepository currentPlaceRepository){
        this.currentPlaceRepository = currentPlaceRepository;
    }

    /**
     * Fetched from the repository once and cached, so observers share one LiveData across calls.
     */
    public LiveData<Place> selectedPlaceLiveData(){
        if(selectedPlaceLiveData == null)
            selectedPlaceLiveData = currentPlaceRepository.selectedPlaceLiveData();

        return selectedPlaceLiveData;
    }

    /**
     * Passes the place straight to the repository; nothing is kept here.
     */
    public void setSelectedPlace(Place place){
        currentPlaceRepository.setSelectedPlace(place);
    }
}
