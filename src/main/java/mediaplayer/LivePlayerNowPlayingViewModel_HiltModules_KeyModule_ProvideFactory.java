/*
 * Supplies a String key through the Provider interface. The key is read from
 * LivePlayerNowPlayingViewModelRef.getClassName() on each call, and the instance method get() and
 * the static provide() give the same result.
 */
package mediaplayer;

import javax.inject.Provider;

public final class LivePlayerNowPlayingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LivePlayerNowPlayingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return LivePlayerNowPlayingViewModelRef.getClassName();
  }

  /**
   * INSTANCE is created once, when create() first loads this holder class, and is shared by all
   * callers.
   */
  public static final class InstanceHolder {
    private static final LivePlayerNowPlayingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LivePlayerNowPlayingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
