/*
 * Base activity that performs Hilt member injection once the activity's context becomes available.
 * The constructor registers a context listener, and when it fires, inject obtains the activity
 * component through a lazily created component manager. It then casts the component to
 * MainActivityInjector and injects this object as a MainActivity. The component manager is built
 * at most once under a lock, and injectionDone stops repeated context callbacks from injecting
 * twice.
 */
package app.di2;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.prilano.seekr.main.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * The field is volatile so that the double-checked creation in getComponentManager publishes a
     * fully built manager to other threads.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();


    /**
     * The flag is set before the injector is called, so a repeated context callback skips
     * injection.
     */
    public boolean injectionDone = false;

    public InjectedActivity() {
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectedActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models for this activity.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            MainActivityInjector injector = (MainActivityInjector) generatedComponent();
            // The cast here is unchecked, so this works only when the concrete subclass is in fact
            // a MainActivity.
            injector.injectMainActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
