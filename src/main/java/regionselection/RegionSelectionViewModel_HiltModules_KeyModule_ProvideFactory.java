/*
 * Returns a view model's fully qualified class name as a constant string. Callers can use the
 * static provide() directly, or get() where a Provider<String> is expected.
 */
package regionselection;

import javax.inject.Provider;

public final class RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.onboarding.regionselection.RegionSelectionViewModel";
  }

  /**
   * Lazy holder: INSTANCE is built once, when create() first reads it, and every later call gets
   * that object.
   */
  public static final class InstanceHolder {
    private static final RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegionSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
