/*
 * Provides a fixed String literal as a key through the Provider interface. The static provide()
 * and the instance get() return the same value.
 */
package podcast;

import javax.inject.Provider;

public final class PodcastsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.podcasts.PodcastsViewModel";
  }

  /**
   * INSTANCE is built lazily on the first create(); the class holds no state, so one instance
   * serves every caller.
   */
  public static final class InstanceHolder {
    private static final PodcastsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
