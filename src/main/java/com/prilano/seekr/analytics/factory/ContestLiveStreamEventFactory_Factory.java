/*
 * Creates ContestLiveStreamEventFactory objects, fetching the AnalyticsDataStore from its provider
 * each time one is requested.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class ContestLiveStreamEventFactory_Factory implements Provider<ContestLiveStreamEventFactory> {
  /**
   * Stored as given with no check, so a null provider surfaces as a NullPointerException at the
   * first get().
   */
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public ContestLiveStreamEventFactory_Factory(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public ContestLiveStreamEventFactory get() {
    // Delegates to newInstance so the provider path and the direct path build the object the same
    // way.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static ContestLiveStreamEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new ContestLiveStreamEventFactory_Factory(analyticsDataStoreProvider);
  }

  public static ContestLiveStreamEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new ContestLiveStreamEventFactory(analyticsDataStore);
  }
}
