/*
 * Dagger factory that builds AudioDataViewModel from a provider of AudioPlayerRepository. Its get
 * method takes a repository from the provider and passes it to newInstance, so each call creates a
 * new view model. The static create and newInstance let wiring code build the factory or the view
 * model directly.
 */
package se.draverex.historylib.viewmodels;

import se.draverex.historylib.repositories.AudioPlayerRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioDataViewModel_Factory implements Factory<AudioDataViewModel> {
    private final Provider<AudioPlayerRepository> audioPlayerRepositoryProvider;

    public AudioDataViewModel_Factory(Provider<AudioPlayerRepository> audioPlayerRepositoryProvider) {
        this.audioPlayerRepositoryProvider = audioPlayerRepositoryProvider;
    }

    @Override
    public AudioDataViewModel get() {
        return newInstance(audioPlayerRepositoryProvider.get());
    }

    public static AudioDataViewModel_Factory create(Provider<AudioPlayerRepository> audioPlayerRepositoryProvider) {
        return new AudioDataViewModel_Factory(audioPlayerRepositoryProvider);
    }

    public static AudioDataViewModel newInstance(AudioPlayerRepository audioPlayerRepository) {
        return new AudioDataViewModel(audioPlayerRepository);
    }
}
