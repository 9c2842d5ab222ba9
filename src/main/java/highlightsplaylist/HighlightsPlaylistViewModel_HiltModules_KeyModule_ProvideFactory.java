/*
 * Provides a constant string with the highlights playlist view model's class name through
 * javax.inject Provider. That class lives in a different package from this factory.
 */
package highlightsplaylist;

import javax.inject.Provider;

public final class HighlightsPlaylistViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  /**
   * Defers to provide, so the instance path and the static path give the same value.
   */
  @Override
  public String get() {
    return provide();
  }

  public static HighlightsPlaylistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.playlist.drarifen.HighlightsPlaylistViewModel";
  }

  public static final class InstanceHolder {
    private static final HighlightsPlaylistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HighlightsPlaylistViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
