/*
 * Returns the fully qualified name of a genre view model class as a fixed string, from both
 * provide() and get(); create() returns one shared instance.
 */
package stationgenre;

import javax.inject.Provider;

public final class RadioStationGenreViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RadioStationGenreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.radio.genre.RadioStationGenreViewModel";
  }

  /**
   * INSTANCE is created when create() first reads this holder class. Class initialization happens
   * only once, so every caller shares that object.
   */
  public static final class InstanceHolder {
    private static final RadioStationGenreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RadioStationGenreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
