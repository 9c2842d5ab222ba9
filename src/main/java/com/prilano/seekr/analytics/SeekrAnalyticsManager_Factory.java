/*
 * Builds SeekrAnalyticsManager objects from six injected providers. get asks each provider for its
 * value, casts it to the type newInstance expects, and constructs a fresh manager on every call.
 * Nothing is cached here, so whether collaborators are shared depends on the providers themselves.
 * create and the constructor only store the providers, so none is queried until get runs.
 */
package com.prilano.seekr.analytics;

import android.content.Context;

import analytics2.AdobeTracker;
import app.ads.AdsManager;
import crypto.CryptoManager;
import device.info.DeviceInfo;

import javax.inject.Provider;

public final class SeekrAnalyticsManager_Factory implements Provider {
  /**
   * Raw Provider fields; their element types are enforced only by the casts in get.
   */
  private final Provider adobeAnalyticsManagerProvider;

  private final Provider analyticsDataStoreProvider;

  private final Provider advertisingManagerProvider;

  private final Provider deviceManagerProvider;

  private final Provider cryptoManagerProvider;

  private final Provider contextProvider;

  public SeekrAnalyticsManager_Factory(Provider adobeAnalyticsManagerProvider,
      Provider analyticsDataStoreProvider,
      Provider advertisingManagerProvider,
      Provider deviceManagerProvider,
      Provider cryptoManagerProvider, Provider contextProvider) {
    this.adobeAnalyticsManagerProvider = adobeAnalyticsManagerProvider;
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
    this.advertisingManagerProvider = advertisingManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.cryptoManagerProvider = cryptoManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SeekrAnalyticsManager get() {
    // Provider order must match newInstance's parameters: tracker, data store, ads manager, device
    // info, crypto manager, then context. A provider yielding the wrong type fails here with
    // ClassCastException.
    return newInstance((AdobeTracker) adobeAnalyticsManagerProvider.get(), (AnalyticsDataStore) analyticsDataStoreProvider.get(), (AdsManager) advertisingManagerProvider.get(), (DeviceInfo) deviceManagerProvider.get(), (CryptoManager) cryptoManagerProvider.get(), (Context) contextProvider.get());
  }

  public static SeekrAnalyticsManager_Factory create(
      Provider adobeAnalyticsManagerProvider,
      Provider analyticsDataStoreProvider,
      Provider advertisingManagerProvider,
      Provider deviceManagerProvider,
      Provider cryptoManagerProvider, Provider contextProvider) {
    return new SeekrAnalyticsManager_Factory(adobeAnalyticsManagerProvider, analyticsDataStoreProvider, advertisingManagerProvider, deviceManagerProvider, cryptoManagerProvider, contextProvider);
  }

  public static SeekrAnalyticsManager newInstance(AdobeTracker adobeAnalyticsManager,
      AnalyticsDataStore analyticsDataStore, AdsManager advertisingManager,
      DeviceInfo deviceManager, CryptoManager cryptoManager, Context context) {
    // Callers that already hold the six dependencies can build a manager directly here, skipping
    // the providers.
    return new SeekrAnalyticsManager(adobeAnalyticsManager, analyticsDataStore, advertisingManager, deviceManager, cryptoManager, context);
  }
}
