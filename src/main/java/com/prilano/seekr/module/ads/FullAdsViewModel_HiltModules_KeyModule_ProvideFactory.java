package com.prilano.seekr.module.ads;

import check.ClassNames;

import provider.ViewModelName;

public final class FullAdsViewModel_HiltModules_KeyModule_ProvideFactory implements ViewModelName<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FullAdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The provider is stateless and is shared through the lazy holder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key goes through ClassNames.checkKey before use, so every consumer of this provider gets
    // the checked value.
    return ClassNames.checkKey(FullAdsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final FullAdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullAdsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
