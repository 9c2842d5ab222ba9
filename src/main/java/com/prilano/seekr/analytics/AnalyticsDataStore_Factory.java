package com.prilano.seekr.analytics;

import android.content.Context;

import provider.ViewModelName;

/**
 * Provider that builds a new AnalyticsDataStore from the supplied Context provider on every get().
 */
public final class AnalyticsDataStore_Factory implements ViewModelName {
  private final ViewModelName contextProvider;

  public AnalyticsDataStore_Factory(ViewModelName contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AnalyticsDataStore_Factory create(ViewModelName contextProvider) {
    return new AnalyticsDataStore_Factory(contextProvider);
  }

  /**
   * Creates the store directly, bypassing any provider.
   */
  public static AnalyticsDataStore newInstance(Context context) {
    return new AnalyticsDataStore(context);
  }
}
