/*
 * Plants a Timber debug tree only when the caller passes true; with false, logging setup is left
 * untouched.
 */
package app.logging;

import timber.log.Timber;

public final class DebugLoggingSetup {
    public static final DebugLoggingSetup INSTANCE = new DebugLoggingSetup();

    public final void plantDebugTree(boolean isDebug) {
        if (isDebug) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
