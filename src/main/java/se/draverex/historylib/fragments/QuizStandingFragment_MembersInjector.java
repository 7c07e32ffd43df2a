/*
 * Supplies a QuizStandingFragment with its CurrentPlaceViewModel: the constructor or create stores
 * a provider, and injectMembers asks that provider for an instance and writes it into the
 * fragment's public field through the static helper.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuizStandingFragment_MembersInjector implements MembersInjector<QuizStandingFragment> {
  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  public QuizStandingFragment_MembersInjector(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static MembersInjector<QuizStandingFragment> create(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new QuizStandingFragment_MembersInjector(currentPlaceViewModelProvider);
  }

  @Override
  public void injectMembers(QuizStandingFragment instance) {
    // A fresh get() happens on each injection, so whether fragments share one view model depends
    // on how the provider is scoped.
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  public static void injectCurrentPlaceViewModel(QuizStandingFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
