/*
 * Dagger factory for CurrentPlaceViewModel. Each get call pulls a CurrentPlaceRepository from the
 * stored provider and hands it to newInstance, which constructs a fresh view model. The static
 * create wraps a provider in a new factory, and newInstance can also be called directly with an
 * existing repository.
 */
package se.draverex.historylib.viewmodels;

import se.draverex.historylib.repositories.CurrentPlaceRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentPlaceViewModel_Factory implements Factory<CurrentPlaceViewModel> {
    private final Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider;

    public CurrentPlaceViewModel_Factory(Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
        this.currentPlaceRepositoryProvider = currentPlaceRepositoryProvider;
    }

    @Override
    public CurrentPlaceViewModel get() {
        return newInstance(currentPlaceRepositoryProvider.get());
    }

    public static CurrentPlaceViewModel_Factory create(Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider) {
        return new CurrentPlaceViewModel_Factory(currentPlaceRepositoryProvider);
    }

    public static CurrentPlaceViewModel newInstance(CurrentPlaceRepository currentPlaceRepository) {
        return new CurrentPlaceViewModel(currentPlaceRepository);
    }
}
