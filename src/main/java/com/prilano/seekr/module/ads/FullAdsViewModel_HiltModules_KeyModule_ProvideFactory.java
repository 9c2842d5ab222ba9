package com.prilano.seekr.module.ads;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullAdsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FullAdsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The provider is stateless and is shared through the lazy holder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key goes through Preconditions.checkNotNullFromProvides before use, so every consumer
    // of this provider gets the checked value.
    return Preconditions.checkNotNullFromProvides(FullAdsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final FullAdsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullAdsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
