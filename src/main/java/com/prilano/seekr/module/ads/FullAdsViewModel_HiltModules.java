/*
 * Pairs a string key naming FullAdsViewModel with an abstract binding of that view model to the
 * ViewModel type; private constructors keep either nested class from being instantiated.
 */
package com.prilano.seekr.module.ads;

import androidx.lifecycle.ViewModel;

public final class FullAdsViewModel_HiltModules {
  private FullAdsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.prilano.seekr.module.ads.FullAdsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FullAdsViewModel vm);
  }
}
