/*
 * Lifecycle callbacks that keep a list of activities created but not yet destroyed, plus a
 * reference to the one currently resumed. currentActivity is set on resume and cleared on pause,
 * so it is null between one activity pausing and the next resuming. On destroy, the activity is
 * also reported to the shared player from TelviRiaManager, first by its toString text and then as
 * the instance itself.
 */
package app.telviria;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public List savedActivities = new ArrayList();
    public List activities = new ArrayList();

    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The Kotlin null checks throw if a null activity is passed in.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activities.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activities.remove(activity);
        TelviRiaManager.getPlayer().recordDestroyed(activity.toString());
        TelviRiaManager.getPlayer().releaseActivity(activity);
    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = null;
    }

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
