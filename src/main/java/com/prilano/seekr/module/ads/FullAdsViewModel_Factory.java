/*
 * Builds FullAdsViewModel objects from an Android Context provider and a NavRouter provider,
 * resolving both in get() each time a view model is requested.
 */
package com.prilano.seekr.module.ads;

import android.content.Context;

import app.navigation.NavRouter;

import javax.inject.Provider;

public final class FullAdsViewModel_Factory implements Provider<FullAdsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NavRouter> navRouterProvider;

  public FullAdsViewModel_Factory(Provider<Context> contextProvider,
      Provider<NavRouter> navRouterProvider) {
    this.contextProvider = contextProvider;
    this.navRouterProvider = navRouterProvider;
  }

  @Override
  public FullAdsViewModel get() {
    // The context is resolved before the router; each call yields a new view model, with no
    // caching here.
    return newInstance(contextProvider.get(), navRouterProvider.get());
  }

  public static FullAdsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NavRouter> navRouterProvider) {
    return new FullAdsViewModel_Factory(contextProvider, navRouterProvider);
  }

  /**
   * Direct path taking already-resolved dependencies.
   */
  public static FullAdsViewModel newInstance(Context context, NavRouter navRouter) {
    return new FullAdsViewModel(context, navRouter);
  }
}
