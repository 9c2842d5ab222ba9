/*
 * Supplies AudioLiveStreamStopEventFactory objects, resolving the AnalyticsDataStore provider
 * lazily inside get() and delegating construction to the static newInstance.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class AudioLiveStreamStopEventFactory_Factory implements Provider<AudioLiveStreamStopEventFactory> {
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public AudioLiveStreamStopEventFactory_Factory(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public AudioLiveStreamStopEventFactory get() {
    // Resolves the store first, then builds; a second get() repeats both steps and returns a
    // distinct instance.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static AudioLiveStreamStopEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new AudioLiveStreamStopEventFactory_Factory(analyticsDataStoreProvider);
  }

  /**
   * Direct construction path for callers that already hold a store, skipping any provider.
   */
  public static AudioLiveStreamStopEventFactory newInstance(
      AnalyticsDataStore analyticsDataStore) {
    return new AudioLiveStreamStopEventFactory(analyticsDataStore);
  }
}
