/*
 * Wires view models into the app's activity, fragments and service. Two repository providers are
 * built once in the constructor, each wrapped so it yields one shared instance for the life of the
 * component. Each public inject overload hands its target to a private helper, which sets fields
 * through the matching MembersInjector class. Every view model is newly built per injection but
 * wraps a shared repository, so targets hold separate view model objects over common data. The
 * service and the level selector fragment receive nothing.
 */
package se.draverex.historylib.dagger;

import se.draverex.historylib.TourActivity;
import se.draverex.historylib.TourActivity_MembersInjector;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.fragments.BasicMap_MembersInjector;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.fragments.PlaceFragment_MembersInjector;
import se.draverex.historylib.fragments.PlayerFragment;
import se.draverex.historylib.fragments.PlayerFragment_MembersInjector;
import se.draverex.historylib.fragments.QuizLevelSelectorFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment_MembersInjector;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.fragments.QuizStandingFragment_MembersInjector;
import se.draverex.historylib.fragments.ReducedPlayerFragment;
import se.draverex.historylib.fragments.ReducedPlayerFragment_MembersInjector;
import se.draverex.historylib.repositories.AudioPlayerRepository;
import se.draverex.historylib.repositories.AudioPlayerRepository_Factory;
import se.draverex.historylib.repositories.CurrentPlaceRepository;
import se.draverex.historylib.repositories.CurrentPlaceRepository_Factory;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerHmsApplicationComponent implements HmsApplicationComponent {
  /**
   * Memoized, so every AudioDataViewModel this component builds wraps the same
   * AudioPlayerRepository.
   */
  private Provider<AudioPlayerRepository> audioPlayerRepositoryProvider;

  /**
   * Read by both the current place and the selected place view models, so both wrap one
   * CurrentPlaceRepository.
   */
  private Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider;

  /**
   * Private, so instances come only through the Builder; the providers are set here, before any
   * inject call can read them.
   */
  private DaggerHmsApplicationComponent() {
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); the builder takes no settings, so both routes give an equal
   * component.
   */
  public static HmsApplicationComponent create() {
    return new Builder().build();
  }

  private void initialize() {

    // DoubleCheck creates the repository lazily on the first get() and returns that same object on
    // every later call, with locking for concurrent first calls.
    this.audioPlayerRepositoryProvider = DoubleCheck.provider(AudioPlayerRepository_Factory.create());

    this.currentPlaceRepositoryProvider = DoubleCheck.provider(CurrentPlaceRepository_Factory.create());
  }

  /**
   * The service has no injected fields, so this call changes nothing.
   */
  @Override
  public void inject(HmsForegroundService hmsForegroundService) {
  }

  /**
   * Builds three new view models for the activity; the current and selected place models both wrap
   * the one place repository.
   */
  private TourActivity injectTourActivity(TourActivity instance) {
    TourActivity_MembersInjector.injectCurrentPlaceViewModel(
        instance, getCurrentPlaceViewModel());
    TourActivity_MembersInjector.injectSelectedPlaceViewModel(
        instance, getSelectedPlaceViewModel());
    TourActivity_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    return instance;
  }

  @Override
  public void inject(TourActivity tourActivity) {
    injectTourActivity(tourActivity);
  }

  /**
   * The map gets its own view model objects, not the activity's, though they share repositories.
   */
  private BasicMap injectBasicMap(BasicMap instance) {
    BasicMap_MembersInjector.injectCurrentPlaceViewModel(
        instance, getCurrentPlaceViewModel());
    BasicMap_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    return instance;
  }

  @Override
  public void inject(BasicMap basicMap) {
    injectBasicMap(basicMap);
  }

  private PlaceFragment injectPlaceFragment(PlaceFragment instance) {
    PlaceFragment_MembersInjector.injectAudioDataViewModel(
        instance, getAudioDataViewModel());
    return instance;
  }

  @Override
  public void inject(PlaceFragment placeFragment) {
    injectPlaceFragment(placeFragment);
  }

  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    PlayerFragment_MembersInjector.injectAudioDataViewModel(
        instance, getAudioDataViewModel());
    return instance;
  }

  @Override
  public void inject(PlayerFragment playerFragment) {
    injectPlayerFragment(playerFragment);
  }

  /**
   * Nothing to set on the level selector, so this is a no-op.
   */
  @Override
  public void inject(QuizLevelSelectorFragment quizLevelSelectorFragment) {
  }

  private QuizQuestionFragment injectQuizQuestionFragment(QuizQuestionFragment instance) {
    QuizQuestionFragment_MembersInjector.injectCurrentPlaceViewModel(
        instance, getCurrentPlaceViewModel());
    return instance;
  }

  @Override
  public void inject(QuizQuestionFragment quizQuestionFragment) {
    injectQuizQuestionFragment(quizQuestionFragment);
  }

  private QuizStandingFragment injectQuizStandingFragment(QuizStandingFragment instance) {
    QuizStandingFragment_MembersInjector.injectCurrentPlaceViewModel(
        instance, getCurrentPlaceViewModel());
    return instance;
  }

  @Override
  public void inject(QuizStandingFragment quizStandingFragment) {
    injectQuizStandingFragment(quizStandingFragment);
  }

  /**
   * Sets the most fields of any target: all three view models.
   */
  private ReducedPlayerFragment injectReducedPlayerFragment(ReducedPlayerFragment instance) {
    ReducedPlayerFragment_MembersInjector.injectAudioDataViewModel(
        instance, getAudioDataViewModel());
    ReducedPlayerFragment_MembersInjector.injectSelectedPlaceViewModel(
        instance, getSelectedPlaceViewModel());
    ReducedPlayerFragment_MembersInjector.injectCurrentPlaceViewModel(
        instance, getCurrentPlaceViewModel());
    return instance;
  }

  @Override
  public void inject(ReducedPlayerFragment reducedPlayerFragment) {
    injectReducedPlayerFragment(reducedPlayerFragment);
  }

  /**
   * Each call makes a new view model, so two targets never share one, only its repository.
   */
  private AudioDataViewModel getAudioDataViewModel() {
    return new AudioDataViewModel(audioPlayerRepositoryProvider.get());
  }

  private CurrentPlaceViewModel getCurrentPlaceViewModel() {
    return new CurrentPlaceViewModel(currentPlaceRepositoryProvider.get());
  }

  /**
   * Uses the place repository rather than a separate one, so selected and current place models
   * read the same object.
   */
  private SelectedPlaceViewModel getSelectedPlaceViewModel() {
    return new SelectedPlaceViewModel(currentPlaceRepositoryProvider.get());
  }

  /**
   * Has no setters because the component takes no modules or arguments.
   */
  public static final class Builder {
    private Builder() {
    }

    public HmsApplicationComponent build() {
      return new DaggerHmsApplicationComponent();
    }
  }
}
