/*
 * Returns a station view model's fully qualified class name as a constant string. provide() serves
 * static callers and get() serves Provider<String> users, while create() hands out one shared
 * instance.
 */
package welletix;

import javax.inject.Provider;

public final class WelleTixStationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WelleTixStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.account.welletix.WelleTixStationViewModel";
  }

  /**
   * Class initialization runs once, on the first read from create(), so INSTANCE is built a single
   * time and then reused.
   */
  public static final class InstanceHolder {
    private static final WelleTixStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelleTixStationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
