/*
 * Provides a fixed String key through the javax.inject Provider interface. create() returns a
 * shared instance whose get() forwards to the static provide().
 */
package podcastgenre;

import javax.inject.Provider;

public final class PodcastGenreViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastGenreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.podcasts.genre.PodcastGenreViewModel";
  }

  /**
   * INSTANCE is built when this holder is first loaded, on the first create() call, and then
   * reused for every later call.
   */
  public static final class InstanceHolder {
    private static final PodcastGenreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastGenreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
