package se.draverex.historylib.repositories;

import dagger.internal.Factory;

/**
 * The repository's constructor takes nothing, so one shared factory serves every component; each
 * get() builds a new repository, and the component's scoped provider keeps the one it uses.
 */
public final class CurrentPlaceRepository_Factory implements Factory<CurrentPlaceRepository> {
  private static final CurrentPlaceRepository_Factory INSTANCE = new CurrentPlaceRepository_Factory();

  @Override
  public CurrentPlaceRepository get() {
    return new CurrentPlaceRepository();
  }

  public static CurrentPlaceRepository_Factory create() {
    return INSTANCE;
  }

  public static CurrentPlaceRepository newInstance() {
    return new CurrentPlaceRepository();
  }
}
