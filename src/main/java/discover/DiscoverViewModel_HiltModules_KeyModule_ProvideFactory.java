/*
 * Supplies the fully qualified class name of the Discover view model through a javax.inject
 * Provider; get simply forwards to the static provide.
 */
package discover;

import javax.inject.Provider;

public final class DiscoverViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscoverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.discover.DiscoverViewModel";
  }

  /**
   * The JVM creates INSTANCE on the first create() call, and every later call returns that same
   * object.
   */
  public static final class InstanceHolder {
    private static final DiscoverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
