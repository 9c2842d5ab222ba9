/*
 * Supplies ContestWebEventFactory objects by resolving an AnalyticsDataStore provider at request
 * time and passing the store to the factory's constructor.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class ContestWebEventFactory_Factory implements Provider<ContestWebEventFactory> {
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public ContestWebEventFactory_Factory(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public ContestWebEventFactory get() {
    // The store is looked up anew on each call, so the returned object reflects whatever the
    // provider yields then.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static ContestWebEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new ContestWebEventFactory_Factory(analyticsDataStoreProvider);
  }

  /**
   * Usable without a provider when a store is already at hand.
   */
  public static ContestWebEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new ContestWebEventFactory(analyticsDataStore);
  }
}
