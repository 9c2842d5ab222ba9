/*
 * Returns the full class name of a view model as a constant string, from both provide() and get().
 * create() gives out one shared instance rather than a new one per call.
 */
package schedule;

import javax.inject.Provider;

public final class ScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.components.shows.schedule.ScheduleViewModel";
  }

  /**
   * Class initialization runs once, when create() first touches the holder, so INSTANCE is a
   * single lazily built object.
   */
  public static final class InstanceHolder {
    private static final ScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
