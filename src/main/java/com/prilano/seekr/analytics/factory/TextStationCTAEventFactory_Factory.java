/*
 * Supplies TextStationCTAEventFactory objects, taking the AnalyticsDataStore from a provider when
 * each one is requested.
 */
package com.prilano.seekr.analytics.factory;

import com.prilano.seekr.analytics.AnalyticsDataStore;

import javax.inject.Provider;

public final class TextStationCTAEventFactory_Factory implements Provider<TextStationCTAEventFactory> {
  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public TextStationCTAEventFactory_Factory(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public TextStationCTAEventFactory get() {
    // Fresh instance per call; this class keeps no reference to what it returns.
    return newInstance(analyticsDataStoreProvider.get());
  }

  public static TextStationCTAEventFactory_Factory create(
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new TextStationCTAEventFactory_Factory(analyticsDataStoreProvider);
  }

  /**
   * Static construction path that takes the store directly instead of through a provider.
   */
  public static TextStationCTAEventFactory newInstance(AnalyticsDataStore analyticsDataStore) {
    return new TextStationCTAEventFactory(analyticsDataStore);
  }
}
