package se.draverex.historylib.repositories;

import dagger.internal.Factory;

/**
 * The repository's constructor takes nothing, so one shared factory serves every component; each
 * get() builds a new repository, and the component's scoped provider keeps the one it uses.
 */
public final class AudioPlayerRepository_Factory implements Factory<AudioPlayerRepository> {
  private static final AudioPlayerRepository_Factory INSTANCE = new AudioPlayerRepository_Factory();

  @Override
  public AudioPlayerRepository get() {
    return new AudioPlayerRepository();
  }

  public static AudioPlayerRepository_Factory create() {
    return INSTANCE;
  }

  public static AudioPlayerRepository newInstance() {
    return new AudioPlayerRepository();
  }
}
