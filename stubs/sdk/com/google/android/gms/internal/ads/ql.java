// Stand-in for an internal interface of the Google Mobile Ads SDK (play-services-ads), which is not
// served here: an activity event, replayed onto a lifecycle callback (as ll does).
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface ql {
    void a(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks);
}
