/*
 * Returns a view model's full class name as a constant string, both statically through provide()
 * and through get() for Provider<String> users; create() reuses one instance.
 */
package shows;

import javax.inject.Provider;

public final class ShowsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShowsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.components.shows.ShowsViewModel";
  }

  /**
   * Because INSTANCE lives in a nested holder, it is built only when create() first reads it, and
   * then never again.
   */
  public static final class InstanceHolder {
    private static final ShowsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
