/*
 * Hilt activity component. Besides injecting MainActivity through MainActivityInjector, it gives
 * Hilt's view model factory entry points a builder for the view model component.
 */
package app.di;

import app.di2.MainActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity component: injects MainActivity and hands out the view model factory and keys.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, MainActivityInjector,
    GeneratedComponent {
  public abstract ViewModelComponentBuilder viewModelComponentBuilder();

  /**
   * Meets the entry point's getter by forwarding to the abstract viewModelComponentBuilder, which
   * the implementing component provides.
   */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return viewModelComponentBuilder();
  }
}
