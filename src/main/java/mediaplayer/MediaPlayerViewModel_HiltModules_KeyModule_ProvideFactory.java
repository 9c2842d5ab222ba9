/*
 * Supplies a String key through the Provider interface. Each call reads it from
 * MediaPlayerViewModelRef.getClassName(), and get() only forwards to the static provide().
 */
package mediaplayer;

import javax.inject.Provider;

public final class MediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return MediaPlayerViewModelRef.getClassName();
  }

  /**
   * The JVM initialises this holder, and so INSTANCE, once, on the first create() call.
   */
  public static final class InstanceHolder {
    private static final MediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediaPlayerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
