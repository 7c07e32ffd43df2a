/*
 * Fills the three injected view model fields of a ReducedPlayerFragment. The constructor, or
 * create, stores one provider per field. injectMembers then asks each provider for an instance, in
 * the order audio data, selected place, current place, and passes it to the matching static
 * helper. That helper assigns the fragment's public field directly. The static helpers can also be
 * called on their own to set a single field.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReducedPlayerFragment_MembersInjector implements MembersInjector<ReducedPlayerFragment> {
  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  private final Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider;

  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  /**
   * The providers are only kept here and are not called until injectMembers, so building this
   * object creates no view models.
   */
  public ReducedPlayerFragment_MembersInjector(
      Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
    this.selectedPlaceViewModelProvider = selectedPlaceViewModelProvider;
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static MembersInjector<ReducedPlayerFragment> create(
      Provider<AudioDataViewModel> audioDataViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new ReducedPlayerFragment_MembersInjector(audioDataViewModelProvider, selectedPlaceViewModelProvider, currentPlaceViewModelProvider);
  }

  @Override
  public void injectMembers(ReducedPlayerFragment instance) {
    // Each call fetches all three from their providers again, so injecting the same fragment twice
    // replaces its fields with whatever the providers return then.
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
    injectSelectedPlaceViewModel(instance, selectedPlaceViewModelProvider.get());
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  public static void injectAudioDataViewModel(ReducedPlayerFragment instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }

  public static void injectSelectedPlaceViewModel(ReducedPlayerFragment instance,
      SelectedPlaceViewModel selectedPlaceViewModel) {
    instance.selectedPlaceViewModel = selectedPlaceViewModel;
  }

  public static void injectCurrentPlaceViewModel(ReducedPlayerFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
