/*
 * Hands out the genre selection view model's class name as a constant string, from one shared
 * Provider instance.
 */
package genreselection;

import javax.inject.Provider;

public final class GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single holder instance instead of building a new one, so all callers share it.
   */
  public static GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.onboarding.genreselection.GenreSelectionViewModel";
  }

  public static final class InstanceHolder {
    private static final GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
