/*
 * Builds PageLoadEventFactory objects from two providers, one for the AnalyticsDataStore and one
 * for PathFactory, resolving both in get() and handing them to the constructor in that order.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;
import com.prilano.seekr.analytics.factory.common.PathFactory;

import javax.inject.Provider;

public final class PageLoadEventFactory_Factory implements Provider<PageLoadEventFactory> {
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  private final Provider<PathFactory> pathFactoryProvider;

  public PageLoadEventFactory_Factory(Provider<AnalyticsDataStore> analyticsDataStoreProvider,
      Provider<PathFactory> pathFactoryProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
    this.pathFactoryProvider = pathFactoryProvider;
  }

  @Override
  public PageLoadEventFactory get() {
    // Argument order matters: the store goes first and the path factory second, matching
    // newInstance and the constructor.
    return newInstance(analyticsDataStoreProvider.get(), pathFactoryProvider.get());
  }

  public static PageLoadEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider,
      Provider<PathFactory> pathFactoryProvider) {
    return new PageLoadEventFactory_Factory(analyticsDataStoreProvider, pathFactoryProvider);
  }

  /**
   * Bypasses both providers for callers that already hold the two dependencies.
   */
  public static PageLoadEventFactory newInstance(AnalyticsDataStore analyticsDataStore,
      PathFactory pathFactory) {
    return new PageLoadEventFactory(analyticsDataStore, pathFactory);
  }
}
