/*
 * Returns one fixed string, the full class name of a view model, from both the static provide()
 * and get(); create() always returns the same shared instance.
 */
package radio;

import javax.inject.Provider;

public final class RadioViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RadioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.radio.RadioViewModel";
  }

  /**
   * The JVM initializes this holder once, on first access from create(), so the instance is built
   * lazily and only once.
   */
  public static final class InstanceHolder {
    private static final RadioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RadioViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
