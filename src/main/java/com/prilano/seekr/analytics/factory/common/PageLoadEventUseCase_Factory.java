/*
 * Assembles PageLoadEventUseCase objects from two providers, one yielding a PageLoadEventFactory
 * and one a SeekrAnalyticsManager, both resolved only when get() runs.
 */
package com.prilano.seekr.analytics.factory.common;

import com.prilano.seekr.analytics.SeekrAnalyticsManager;
import com.prilano.seekr.analytics.factory.PageLoadEventFactory;

import javax.inject.Provider;

public final class PageLoadEventUseCase_Factory implements Provider<PageLoadEventUseCase> {
  private final Provider<PageLoadEventFactory> pageLoadEventFactoryProvider;

  private final Provider<SeekrAnalyticsManager> analyticsManagerProvider;

  public PageLoadEventUseCase_Factory(
      Provider<PageLoadEventFactory> pageLoadEventFactoryProvider,
      Provider<SeekrAnalyticsManager> analyticsManagerProvider) {
    this.pageLoadEventFactoryProvider = pageLoadEventFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PageLoadEventUseCase get() {
    // The event factory is resolved before the manager and they are passed in that order; the two
    // parameter types differ, so a swapped call would not compile.
    return newInstance(pageLoadEventFactoryProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Holds the providers without calling them, so creating this object triggers no dependency
   * lookups.
   */
  public static PageLoadEventUseCase_Factory create(
      Provider<PageLoadEventFactory> pageLoadEventFactoryProvider,
      Provider<SeekrAnalyticsManager> analyticsManagerProvider) {
    return new PageLoadEventUseCase_Factory(pageLoadEventFactoryProvider, analyticsManagerProvider);
  }

  public static PageLoadEventUseCase newInstance(PageLoadEventFactory pageLoadEventFactory,
      SeekrAnalyticsManager analyticsManager) {
    return new PageLoadEventUseCase(pageLoadEventFactory, analyticsManager);
  }
}
