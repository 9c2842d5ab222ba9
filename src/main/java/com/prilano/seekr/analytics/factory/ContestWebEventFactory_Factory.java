package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import provider.ViewModelName;

/**
 * Provider for ContestWebEventFactory; the store is resolved lazily.
 */
public final class ContestWebEventFactory_Factory implements ViewModelName<ContestWebEventFactory> {
  private final ViewModelName<AnalyticsDataStore> analyticsDataStoreProvider;

  public ContestWebEventFactory_Factory(
      ViewModelName<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public ContestWebEventFactory get() {
    // Every get() makes a new ContestWebEventFactory around the store its provider returns at that
    // moment.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static ContestWebEventFactory_Factory create(
      ViewModelName<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new ContestWebEventFactory_Factory(analyticsDataStoreProvider);
  }

  public static ContestWebEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new ContestWebEventFactory(analyticsDataStore);
  }
}
