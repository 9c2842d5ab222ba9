/*
 * Base application that builds the application component from a supplier given this application's
 * context module, and hands it out through generatedComponent. onCreate injects first, then sets
 * up debug logging from the debuggable flag, then runs the platform onCreate. The injected flag
 * limits inject to one run per instance.
 */
package app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.work.Configuration;

import app.di.ApplicationComponent;
import app.di.DaggerAppComponent;
import app.logging.DebugLoggingSetup;

import com.prilano.seekr.app.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the application: owns the application component, which activities reach through
 * GeneratedComponentManagerHolder, and injects the application once on create.
 */
public abstract class BaseApplication extends Application
    implements GeneratedComponentManagerHolder, Configuration.Provider {
  /**
   * The lambda wraps this application in ApplicationContextModule, so the component's application
   * context is this object.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerAppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
          .build());

  public boolean injected = false;

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injects first, so injected members are set by the time the rest of onCreate runs.
    inject();
    // The bitwise AND isolates FLAG_DEBUGGABLE, so true is passed only for a debuggable build.
    DebugLoggingSetup.INSTANCE.plantDebugTree((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    super.onCreate();
  }

  public void inject() {
    // The flag is set before injectApp runs, so a call to inject that arrives during or after
    // injection does nothing.
    if (!injected) {
      injected = true;
      ((ApplicationComponent) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }

  /** WorkManager starts on first use with the default configuration (the ad campaign worker). */
  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().build();
  }
}
