/*
 * Delivers a stored activity's resume event: a calls onActivityResumed on the given lifecycle
 * callbacks with the activity captured at construction.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;

public final class ll implements ql {
    public final Activity a;

    public ll(rl owner, Activity activity) {
        this.a = activity;
    }

    @Override
    public final void a(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityResumed(this.a);
    }
}
