/*
 * Member-injection hook for MainActivity. InjectedActivity casts its generated component to this
 * type in order to call it.
 */
package app.di2;

import com.prilano.seekr.main.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
