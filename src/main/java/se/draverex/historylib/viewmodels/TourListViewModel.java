/*
 * Supplies the list of tours as LiveData read from the tour DAO through the shared DatabaseHandler
 * instance. The list is loaded on the first getTours call and cached after that.
 */
package se.draverex.historylib.viewmodels;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TourListViewModel extends ViewModel {
    private LiveData<List<Tour>> tours;

    private void loadTours(){
        // doInBackground is called directly rather than through execute, so the DAO method runs on
        // the calling thread. The LiveData it returns replaces the placeholder that getTours sets.
        tours = new FetchTours().doInBackground();
    }

    public LiveData<List<Tour>> getTours() {
        if(tours == null){
            tours = new MutableLiveData<>();
            loadTours();
        }
        return tours;
    }

    public static class FetchTours extends AsyncTask<Void, Void, LiveData<List<Tour>>> {
        private FetchTours() {}

        @Override
        public LiveData<List<Tour>> doInBackground(Void... voids) {
            return DatabaseHandler.getInstance().getHmsDatabase().tourDao().loadLiveTours();
        }
    }
}
