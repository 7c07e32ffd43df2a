package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets QuizQuestionFragment's currentPlaceViewModel from a Provider. injectMembers takes one value
 * from the provider per call and passes it to the static setter, which assigns the public field
 * directly. Because the assignment is made from this class, the field cannot be private.
 */
public final class QuizQuestionFragment_MembersInjector implements MembersInjector<QuizQuestionFragment> {
  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  public QuizQuestionFragment_MembersInjector(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static MembersInjector<QuizQuestionFragment> create(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new QuizQuestionFragment_MembersInjector(currentPlaceViewModelProvider);
  }

  @Override
  public void injectMembers(QuizQuestionFragment instance) {
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  public static void injectCurrentPlaceViewModel(QuizQuestionFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
