/*
 * Returns a details view model's fully qualified class name as a fixed string. The static
 * provide() and the Provider method get() return the same value, and create() hands out one shared
 * instance.
 */
package showdetails;

import javax.inject.Provider;

public final class RadioShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RadioShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.shows.details.RadioShowDetailsViewModel";
  }

  /**
   * The holder class is initialized only on its first use from create(), so the instance is
   * created once and then reused.
   */
  public static final class InstanceHolder {
    private static final RadioShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RadioShowDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
