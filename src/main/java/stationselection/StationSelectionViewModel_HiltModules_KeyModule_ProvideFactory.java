/*
 * Returns a station selection view model's full class name as a constant string. The static
 * provide() and the instance method get() give the same value, and create() always returns one
 * shared instance.
 */
package stationselection;

import javax.inject.Provider;

public final class StationSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StationSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.onboarding.stationselection.StationSelectionViewModel";
  }

  /**
   * The nested holder delays building INSTANCE until create() first runs, and class initialization
   * then makes sure it is built only once.
   */
  public static final class InstanceHolder {
    private static final StationSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StationSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
