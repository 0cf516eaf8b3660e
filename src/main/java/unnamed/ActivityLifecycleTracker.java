/*
 * Counts started activities across the app and forwards main-activity events to AdManager. Starts
 * and pauses of RootActivity go to AdManager, and a resume of the activity AdManager currently
 * holds sets its resumed flag. When the started count falls back to zero, AdManager is told the
 * app went to the background.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.RootActivity;

/** Tells AdManager of the main activity's starts, resumes and pauses, and of the app going to the background. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (activity instanceof RootActivity) {
            AdManager.onActivityStarted((RootActivity) activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == AdManager.currentActivity.get()) {
            AdManager.resumedFlag = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof RootActivity) {
            AdManager.onActivityPaused((RootActivity) activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps the count from going below zero on an unmatched stop; only a
        // drop from 1 to 0 counts as going to the background.
        if (started > 0 && --started == 0) {
            AdManager.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
