package app.di;

import com.prilano.seekr.app.App;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-scoped component that DaggerAppComponent implements; the application hands it out as
 * its generated component.
 */
public abstract class ApplicationComponent implements SingletonComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
  /**
   * BaseApplication.inject() calls this at most once per application instance, guarded by its
   * injected flag.
   */
  public abstract void injectApp(App app);

  /**
   * Covariant override returning this app's retained builder type.
   */
  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
}
