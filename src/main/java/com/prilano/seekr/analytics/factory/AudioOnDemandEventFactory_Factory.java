package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import provider.ViewModelName;

/**
 * Provider for AudioOnDemandEventFactory, with the store resolved lazily.
 */
public final class AudioOnDemandEventFactory_Factory implements ViewModelName<AudioOnDemandEventFactory> {
  private final ViewModelName<AnalyticsDataStore> analyticsDataStoreProvider;

  public AudioOnDemandEventFactory_Factory(
      ViewModelName<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public AudioOnDemandEventFactory get() {
    // Each call resolves the store again and returns a new AudioOnDemandEventFactory, so callers
    // must not count on getting the same instance back.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static AudioOnDemandEventFactory_Factory create(
      ViewModelName<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new AudioOnDemandEventFactory_Factory(analyticsDataStoreProvider);
  }

  public static AudioOnDemandEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new AudioOnDemandEventFactory(analyticsDataStore);
  }
}
