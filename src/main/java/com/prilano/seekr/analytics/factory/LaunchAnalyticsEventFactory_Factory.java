/*
 * Produces LaunchAnalyticsEventFactory objects; the AnalyticsDataStore dependency is held as a
 * provider and resolved only when get() is called.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class LaunchAnalyticsEventFactory_Factory implements Provider<LaunchAnalyticsEventFactory> {
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public LaunchAnalyticsEventFactory_Factory(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public LaunchAnalyticsEventFactory get() {
    // Two calls give two separate factories; whether they share a store depends on the provider,
    // not on this class.
    return newInstance(analyticsDataStoreProvider.get());
  }

  /**
   * Equivalent to calling the constructor, offered as a static entry point.
   */
  public static LaunchAnalyticsEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new LaunchAnalyticsEventFactory_Factory(analyticsDataStoreProvider);
  }

  public static LaunchAnalyticsEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new LaunchAnalyticsEventFactory(analyticsDataStore);
  }
}
