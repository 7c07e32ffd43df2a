/*
 * Fills the three view-model fields of a TourActivity from Providers. The constructor or create
 * keeps one Provider per field. injectMembers asks each Provider for a value, in the order current
 * place, selected place and then audio data, and writes it through the static setters. Those
 * setters can also be called alone to set a single field. The fields are assigned directly, so
 * they must be visible from this package.
 */
package se.draverex.historylib;

import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TourActivity_MembersInjector implements MembersInjector<TourActivity> {
  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  private final Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider;

  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  public TourActivity_MembersInjector(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
    this.selectedPlaceViewModelProvider = selectedPlaceViewModelProvider;
    this.audioDataViewModelProvider = audioDataViewModelProvider;
  }

  public static MembersInjector<TourActivity> create(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider,
      Provider<SelectedPlaceViewModel> selectedPlaceViewModelProvider,
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    // Same as calling the constructor, but returned as the MembersInjector interface.
    return new TourActivity_MembersInjector(currentPlaceViewModelProvider, selectedPlaceViewModelProvider, audioDataViewModelProvider);
  }

  @Override
  public void injectMembers(TourActivity instance) {
    // Each get runs at injection time, so whether activities share a view model depends on how the
    // Provider was bound.
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
    injectSelectedPlaceViewModel(instance, selectedPlaceViewModelProvider.get());
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
  }

  public static void injectCurrentPlaceViewModel(TourActivity instance, CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }

  public static void injectSelectedPlaceViewModel(TourActivity instance, SelectedPlaceViewModel selectedPlaceViewModel) {
    instance.selectedPlaceViewModel = selectedPlaceViewModel;
  }

  public static void injectAudioDataViewModel(TourActivity instance, AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }
}
