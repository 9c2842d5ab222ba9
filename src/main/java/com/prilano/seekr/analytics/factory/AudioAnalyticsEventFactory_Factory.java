/*
 * Builds AudioAnalyticsEventFactory instances on demand, pulling the AnalyticsDataStore from an
 * injected provider at each call rather than at construction.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class AudioAnalyticsEventFactory_Factory implements Provider<AudioAnalyticsEventFactory> {
  /**
   * Held unresolved, so the store is fetched only when get() runs, and building this object does
   * not touch the store.
   */
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public AudioAnalyticsEventFactory_Factory(Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public AudioAnalyticsEventFactory get() {
    // Each call constructs a new factory; nothing here caches the result.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static AudioAnalyticsEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new AudioAnalyticsEventFactory_Factory(analyticsDataStoreProvider);
  }

  public static AudioAnalyticsEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new AudioAnalyticsEventFactory(analyticsDataStore);
  }
}
