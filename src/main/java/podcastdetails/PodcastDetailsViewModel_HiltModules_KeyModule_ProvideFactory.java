/*
 * Provides a fixed String key through the javax.inject Provider interface. Callers can use the
 * static provide() directly or the shared instance from create(), and both return the same
 * literal.
 */
package podcastdetails;

import javax.inject.Provider;

public final class PodcastDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.podcasts.details.PodcastDetailsViewModel";
  }

  /**
   * The holder idiom defers creating INSTANCE until the first create() call, and the JVM
   * guarantees it is built only once.
   */
  public static final class InstanceHolder {
    private static final PodcastDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
