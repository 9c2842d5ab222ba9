/*
 * Provides a fixed String key through the javax.inject Provider interface. get() returns whatever
 * the static provide() returns, and create() returns the shared instance.
 */
package quavelin;

import javax.inject.Provider;

public final class QuavelinViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuavelinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.onboarding.quavelin.QuavelinViewModel";
  }

  /**
   * The JVM creates INSTANCE once, the first time create() loads this holder, and every caller
   * then receives that same object.
   */
  public static final class InstanceHolder {
    private static final QuavelinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuavelinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
