// Stand-in for LeakCanary 1.x's entry point (com.squareup.leakcanary.LeakCanary, leakcanary-android): the served
// library needs the old Android support libraries, which are not served, and a heap analyzer process that this host
// can't run. The app runs without leak detection: it is never in the analyzer process and gets the disabled watcher.
package com.squareup.leakcanary;

import android.app.Application;
import android.content.Context;

public final class LeakCanary {

    private LeakCanary() {
    }

    public static boolean isInAnalyzerProcess(Context context) {
        return false;
    }

    public static RefWatcher install(Application application) {
        return RefWatcher.DISABLED;
    }
}
