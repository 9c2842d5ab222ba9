/*
 * Supplies AnalyticsDataStore objects: get takes a Context from the injected provider and hands it
 * to newInstance, which builds a new store on every call. create only wraps the constructor.
 */
package com.prilano.seekr.analytics;

import android.content.Context;

import javax.inject.Provider;

public final class AnalyticsDataStore_Factory implements Provider {
  private final Provider contextProvider;

  public AnalyticsDataStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsDataStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static AnalyticsDataStore_Factory create(Provider contextProvider) {
    return new AnalyticsDataStore_Factory(contextProvider);
  }

  public static AnalyticsDataStore newInstance(Context context) {
    return new AnalyticsDataStore(context);
  }
}
