/*
 * A LiveData of BigDecimal values that creates a TourStateManager. Its onActive and onInactive
 * hooks are empty.
 */
package se.draverex.historylib.util;

import androidx.lifecycle.LiveData;

import java.math.BigDecimal;

public class TourLiveData extends LiveData<BigDecimal> {

    private TourStateManager tourStateManager;

    public TourLiveData () {
        tourStateManager = new TourStateManager();
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onInactive() {
    }
}
