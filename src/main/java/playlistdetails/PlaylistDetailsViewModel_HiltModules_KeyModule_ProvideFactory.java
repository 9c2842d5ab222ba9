/*
 * Provides a fixed String key through the javax.inject Provider interface. get() forwards to the
 * static provide(), and create() returns one instance shared by all callers.
 */
package playlistdetails;

import javax.inject.Provider;

public final class PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.playlist.details.PlaylistDetailsViewModel";
  }

  /**
   * The JVM initialises this holder, building INSTANCE, only on the first create() call, and does
   * so just once.
   */
  public static final class InstanceHolder {
    private static final PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
