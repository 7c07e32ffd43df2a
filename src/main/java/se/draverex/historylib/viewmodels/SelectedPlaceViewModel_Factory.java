/*
 * Dagger factory for SelectedPlaceViewModel. Each get call pulls a CurrentPlaceRepository from the
 * stored provider and hands it to newInstance, which constructs a fresh view model. The static
 * create wraps a provider in a new factory, and newInstance can be used directly with an existing
 * repository.
 */
package se.draverex.historylib.viewmodels;

import se.draverex.historylib.repositories.CurrentPlaceRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectedPlaceViewModel_Factory implements Factory<SelectedPlaceViewModel> {
    private final Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider;

    public SelectedPlaceViewModel_Factory(Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
        this.currentPlaceRepositoryProvider = currentPlaceRepositoryProvider;
    }

    @Override
    public SelectedPlaceViewModel get() {
        return newInstance(currentPlaceRepositoryProvider.get());
    }

    public static SelectedPlaceViewModel_Factory create(Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
        return new SelectedPlaceViewModel_Factory(currentPlaceRepositoryProvider);
    }

    public static SelectedPlaceViewModel newInstance(CurrentPlaceRepository currentPlaceRepository) {
        return new SelectedPlaceViewModel(currentPlaceRepository);
    }
}
