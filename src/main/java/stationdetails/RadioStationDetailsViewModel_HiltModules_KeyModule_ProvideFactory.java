/*
 * Returns a station details view model's fully qualified class name as one constant string.
 * provide() serves static callers and get() serves Provider<String> users. create() always returns
 * the same instance.
 */
package stationdetails;

import javax.inject.Provider;

public final class RadioStationDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RadioStationDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.radio.details.RadioStationDetailsViewModel";
  }

  /**
   * Lazy holder: the JVM initializes this class once, on first access from create(), so INSTANCE
   * is created a single time.
   */
  public static final class InstanceHolder {
    private static final RadioStationDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RadioStationDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
