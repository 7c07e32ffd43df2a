/*
 * Declares the injection entry points the app calls to fill its activity, fragments and foreground
 * service with dependencies, one overload per target type. Java picks the overload by the
 * argument's static type, so a target must be passed as its own class for its fields to be set.
 */
package se.draverex.historylib.dagger;

import se.draverex.historylib.TourActivity;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.fragments.PlayerFragment;
import se.draverex.historylib.fragments.QuizLevelSelectorFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.fragments.ReducedPlayerFragment;
import se.draverex.historylib.services.HmsForegroundService;

import javax.inject.Singleton;
import dagger.Component;

/**
 * Dagger component used for dependency injection
 */
@Component
@Singleton
public interface HmsApplicationComponent {

    /**
     * Declared for the service even though the implementation sets no fields on it.
     */
    void inject(HmsForegroundService service);
    void inject(TourActivity activity);
    void inject(BasicMap basicMap);
    void inject(PlaceFragment placeFragment);
    void inject(PlayerFragment playerFragment);
    void inject(QuizLevelSelectorFragment levelSelectorFragment);
    void inject(QuizQuestionFragment quizQuestionFragment);
    void inject(QuizStandingFragment quizStandingFragment);
    void inject(ReducedPlayerFragment reducedPlayerFragment);

}
