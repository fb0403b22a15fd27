/*
 * A single shared instance logs the given name at error level and then starts the intent from the
 * given context; from a context that is not an activity, the intent needs FLAG_ACTIVITY_NEW_TASK.
 */
package launcher;

import android.content.Context;
import android.content.Intent;

import app.media.util.LogUtil;

/**
 * Starts a screen from whatever context is on top, logging which one.
 */
public class ActivityStarter {
    private static final ActivityStarter INSTANCE = new ActivityStarter();

    public static ActivityStarter getInstance() {
        return INSTANCE;
    }

    public void startActivity(Context context, Intent intent, String name) {
        LogUtil.e("startActivity " + name);
        context.startActivity(intent);
    }
}
