/*
 * Sets PlayerFragment's audioDataViewModel from a Provider. injectMembers takes a value from the
 * provider on each call and hands it to the static setter, which assigns the public field
 * directly. The field must stay visible to this class for that assignment to compile.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.AudioDataViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<AudioDataViewModel> audioDataViewModelProvider;

  public PlayerFragment_MembersInjector(Provider<AudioDataViewModel> audioDataViewModelProvider) {
    this.audioDataViewModelProvider = audioDataViewModelProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<AudioDataViewModel> audioDataViewModelProvider) {
    return new PlayerFragment_MembersInjector(audioDataViewModelProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    injectAudioDataViewModel(instance, audioDataViewModelProvider.get());
  }

  public static void injectAudioDataViewModel(PlayerFragment instance,
      AudioDataViewModel audioDataViewModel) {
    instance.audioDataViewModel = audioDataViewModel;
  }
}
