/*
 * Provides a String key through the javax.inject Provider interface as a fixed literal. The
 * instance get() simply forwards to the static provide().
 */
package onboarding;

import javax.inject.Provider;

public final class OnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.onboarding.OnboardingViewModel";
  }

  /**
   * Lazy holder: INSTANCE exists only after the first create() call, and every caller gets that
   * same object.
   */
  public static final class InstanceHolder {
    private static final OnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
