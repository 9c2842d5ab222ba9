/*
 * Provides the main view model's class-name string as a key, passed through Dagger's not-null
 * check for provided values.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class MainViewModelKeys implements Provider {
    public static String mainViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(MainViewModelClassName.className());
    }
}
