/*
 * Sets the audio view model on a PlaceFragment by assigning its public injected field from a
 * provider. The constructor and create keep the provider, and injectMembers asks it for a value on
 * each call and passes it to the static setter.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaceFragment_MembersInjector implements MembersInjector<PlaceFragment> {
  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  public PlaceFragment_MembersInjector(Provider<AudioDataViewModel> audioDataViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
  }

  public static MembersInjector<PlaceFragment> create(
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    return new PlaceFragment_MembersInjector(audioDataViewModelProvider);
  }

  @Override
  public void injectMembers(PlaceFragment instance) {
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
  }

  public static void injectAudioDataViewModel(
      PlaceFragment instance, AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }
}
