/*
 * Supplies a fixed String key through the javax.inject Provider interface. get() and the static
 * provide() return the same literal, and create() hands out one shared instance instead of
 * building a new one.
 */
package introduction;

import javax.inject.Provider;

public final class IntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IntroductionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.onboarding.introduction.IntroductionViewModel";
  }

  /**
   * The JVM creates INSTANCE only when this holder class is first touched, which is the first
   * create() call.
   */
  public static final class InstanceHolder {
    private static final IntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IntroductionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
