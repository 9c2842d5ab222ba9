/*
 * Provides AudioOnDemandEventFactory objects from a held AnalyticsDataStore provider, with get()
 * as the per-request path and create and newInstance as static entry points.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class AudioOnDemandEventFactory_Factory implements Provider<AudioOnDemandEventFactory> {
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public AudioOnDemandEventFactory_Factory(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public AudioOnDemandEventFactory get() {
    // No caching: every request yields a fresh factory wired to whatever store the provider
    // returns at that moment.
    return newInstance(analyticsDataStoreProvider.get());
  }

  /**
   * Only wraps the provider; no store is fetched until get().
   */
  public static AudioOnDemandEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new AudioOnDemandEventFactory_Factory(analyticsDataStoreProvider);
  }

  public static AudioOnDemandEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new AudioOnDemandEventFactory(analyticsDataStore);
  }
}
