package changeregion;

import javax.inject.Provider;

public final class ChangeRegionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeRegionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The key string is the view model's fully qualified class name, so it changes if that class is
   * moved or renamed.
   */
  public static String provide() {
    return "com.prilano.seekr.module.account.changeregion.ChangeRegionViewModel";
  }

  /**
   * This is a holder class, so the single factory is made only when create() first touches it.
   */
  public static final class InstanceHolder {
    private static final ChangeRegionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeRegionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
