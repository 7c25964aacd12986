/*
 * Tracks live activities in creation order through lifecycle callbacks and acts on all of them: it
 * recreates them, brings one to the front, or finishes them. Entries are added in
 * onActivityCreated and removed in onActivityDestroyed; the other callbacks do nothing. Each loop
 * walks a copy of the list, because recreate and finish lead back into these callbacks, which
 * would change the list during the loop.
 */
package app.audio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first, kept by the lifecycle callbacks the Application
 * registers.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * An eager singleton. Its list fills only once this object is registered as the Application's
     * lifecycle callbacks.
     */
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /** Every screen is rebuilt, e.g. after the language changed. */
    public void recreateAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.recreate();
        }
    }

    /** Brings the target screen to the front, closing the screens above it. */
    public void navigateTo(Class<? extends Activity> target) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The first, oldest match is used. CLEAR_TOP finishes the screens above it, and
            // SINGLE_TOP hands the intent to that existing screen instead of creating a new one.
            // When no live activity has that class, nothing happens.
            if (target.isInstance(activity)) {
                Intent intent = new Intent(activity, target);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                return;
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Screens of an earlier application (a test run starts a new one per test) are gone.
        activities.removeIf(a -> a.getApplication() != activity.getApplication());
        // Appending keeps creation order, so index 0 is the oldest screen.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
