package se.draverex.historylib.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;
import javax.inject.Singleton;

import se.draverex.historylib.bus.events.PlaceChangedEvent;
import se.draverex.historylib.database.entity.Place;

/**
 * Holds the place the foreground service is at (from its PlaceChangedEvent posts) and the place
 * the user selected on the map. One instance is shared by all view models of the component.
 */
@Singleton
public class CurrentPlaceRepository {
    private final MutableLiveData<Place> currentPlaceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Place> selectedPlaceLiveData = new MutableLiveData<>();

    @Inject
    public CurrentPlaceRepository() {
        EventBus.getDefault().register(this);
    }

    /**
     * The service posts from the main thread and from background threads; delivery on the main
     * thread keeps every change, in order, where postValue would keep only the last of a burst.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceChangedEvent(PlaceChangedEvent event) {
        currentPlaceLiveData.setValue(event.getPlace());
    }

    public LiveData<Place> currentPlaceLiveData() {
        return currentPlaceLiveData;
    }

    public LiveData<Place> selectedPlaceLiveData() {
        return selectedPlaceLiveData;
    }

    /**
     * Called from the main thread (map taps); the new value is readable at once. Null clears the
     * selection.
     */
    public void setSelectedPlace(Place place) {
        selectedPlaceLiveData.setValue(place);
    }
}
