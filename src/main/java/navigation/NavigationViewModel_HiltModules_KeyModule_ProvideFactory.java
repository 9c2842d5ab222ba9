/*
 * Provides a fixed String key through the javax.inject Provider interface. get() returns exactly
 * what the static provide() returns, and create() returns a single shared instance.
 */
package navigation;

import javax.inject.Provider;

public final class NavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.common.navigation.NavigationViewModel";
  }

  /**
   * The holder class defers building INSTANCE until the first create() call, and the JVM runs that
   * initialisation only once.
   */
  public static final class InstanceHolder {
    private static final NavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
