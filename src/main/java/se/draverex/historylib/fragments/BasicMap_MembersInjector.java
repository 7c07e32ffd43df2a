/*
 * Assigns a BasicMap's two view-model fields from the providers given at construction.
 * injectMembers takes one value from each provider per call and stores it through the static
 * setters, which can also set each field alone.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasicMap_MembersInjector implements MembersInjector<BasicMap> {
  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  public BasicMap_MembersInjector(Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
    this.audioDataViewModelProvider = audioDataViewModelProvider;
  }

  public static MembersInjector<BasicMap> create(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    return new BasicMap_MembersInjector(
        currentPlaceViewModelProvider, audioDataViewModelProvider);
  }

  @Override
  public void injectMembers(BasicMap instance) {
    // The current-place view model is set before the audio one; injectMembers is the call that
    // fills both.
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
  }

  public static void injectCurrentPlaceViewModel(
      BasicMap instance, CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }

  public static void injectAudioDataViewModel(
      BasicMap instance, AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }
}
