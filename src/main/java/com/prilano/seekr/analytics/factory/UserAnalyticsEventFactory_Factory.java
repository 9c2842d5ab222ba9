/*
 * Creates UserAnalyticsEventFactory objects, with the AnalyticsDataStore held behind a provider
 * until get() runs.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class UserAnalyticsEventFactory_Factory implements Provider<UserAnalyticsEventFactory> {
  /**
   * Keeping a provider rather than a store defers creating or looking up the store until request
   * time.
   */
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public UserAnalyticsEventFactory_Factory(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public UserAnalyticsEventFactory get() {
    // Each call returns a new factory built through newInstance.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static UserAnalyticsEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new UserAnalyticsEventFactory_Factory(analyticsDataStoreProvider);
  }

  public static UserAnalyticsEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new UserAnalyticsEventFactory(analyticsDataStore);
  }
}
