/*
 * Keeps a list of live activities by hooking the application's lifecycle callbacks: each is added
 * when created and removed when destroyed, so the list runs in creation order. Other code asks it
 * for the newest activity or to finish activities by class.
 */
package app.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; the application registers it for the activity
 * lifecycle.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        // The newest created activity still alive, not necessarily the one in front; null when
        // none.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Class<? extends Activity> type) {
        // A copy is iterated so the list may change during the loop; finish() only starts closing,
        // and the activity leaves the list later in onActivityDestroyed. The class must match
        // exactly, so subclasses are left open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == type) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of the given class.
     */
    public void finishAllActivities(Class<? extends Activity> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
