package com.prilano.seekr.analytics.factory.common;

import com.prilano.seekr.analytics.SeekrAnalyticsManager;
import com.prilano.seekr.analytics.factory.PageLoadEventFactory;

import provider.ViewModelName;

/**
 * Provider for PageLoadEventUseCase, which combines a page-load event factory with the analytics
 * manager.
 */
public final class PageLoadEventUseCase_Factory implements ViewModelName<PageLoadEventUseCase> {
  private final ViewModelName<PageLoadEventFactory> pageLoadEventFactoryProvider;

  private final ViewModelName<SeekrAnalyticsManager> analyticsManagerProvider;

  public PageLoadEventUseCase_Factory(
      ViewModelName<PageLoadEventFactory> pageLoadEventFactoryProvider,
      ViewModelName<SeekrAnalyticsManager> analyticsManagerProvider) {
    this.pageLoadEventFactoryProvider = pageLoadEventFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PageLoadEventUseCase get() {
    // The event factory is resolved before the analytics manager on every call; a use case built
    // here gets whatever instances those providers hand out.
    return newInstance(pageLoadEventFactoryProvider.get(), analyticsManagerProvider.get());
  }

  public static PageLoadEventUseCase_Factory create(
      ViewModelName<PageLoadEventFactory> pageLoadEventFactoryProvider,
      ViewModelName<SeekrAnalyticsManager> analyticsManagerProvider) {
    return new PageLoadEventUseCase_Factory(pageLoadEventFactoryProvider, analyticsManagerProvider);
  }

  /**
   * The event factory comes first and the manager second, in the same order as the use case
   * constructor.
   */
  public static PageLoadEventUseCase newInstance(PageLoadEventFactory pageLoadEventFactory,
      SeekrAnalyticsManager analyticsManager) {
    return new PageLoadEventUseCase(pageLoadEventFactory, analyticsManager);
  }
}
