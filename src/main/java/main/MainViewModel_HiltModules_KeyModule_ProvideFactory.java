/*
 * Supplies a String key through the javax.inject Provider interface. Every get() or provide() call
 * asks MainViewModelKeys.mainViewModelKey() again; nothing is cached here.
 */
package main;

import app.di2.MainViewModelKeys;

import javax.inject.Provider;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return MainViewModelKeys.mainViewModelKey();
  }

  /**
   * INSTANCE is built lazily by the JVM on the first create() call. The class holds no state, so
   * one instance serves every caller.
   */
  public static final class InstanceHolder {
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
