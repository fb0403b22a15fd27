/*
 * Base for Robolectric tests that drive the app against a local backend server started fresh for
 * each test. Setup resets IM and points the app's HTTP, IM and map base URLs at the server. It
 * also clears the cached AppConfig instance and the single-click guard's memory, so no state
 * carries over from the previous test. The wait helpers alternate advancing the main looper's
 * clock with short real sleeps. They need both because replies are produced on background threads
 * and only then posted to the main looper.
 */
package com.calrazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.tencent.imsdk.v2.V2TIMManager;

import app.config.AppConfig;
import backend.BackendServer;

/**
 * Starts the backend stand-in on a free loopback port and points the app at it; helpers drive the
 * main looper until HTTP replies have landed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Passing 0 and reading server.port() afterwards means the URL below always uses whatever
        // port the server ended up on.
        server = BackendServer.start(0);
        // The IM client starts over with the new server (its IM service holds the messages).
        V2TIMManager.resetForTests();
        AppConfig.baseUrl = "http://127.0.0.1:" + server.port();
        System.setProperty("im.baseUrl", AppConfig.baseUrl);
        System.setProperty("map.baseUrl", AppConfig.baseUrl);
        // The private static instance field is nulled by reflection, so a value cached by the
        // previous test is not reused.
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The click guard remembers the last click across tests, whose clocks all start alike.
        Field lastTag = com.qualerel.common.action.SingleClickAspect.class.getDeclaredField("mLastTag");
        lastTag.setAccessible(true);
        lastTag.set(com.qualerel.common.action.SingleClickAspect.aspectOf(), null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper (and its delayed work) until the condition holds; it gives up only after
     * both a minute of the looper's clock and 10 s of real time, so a busy machine is waited for.
     */
    protected void waitFor(BooleanSupplier condition) {
        // Each step moves the looper clock by 100 ms, so 600 steps make 60 s of looper time; the
        // real deadline adds a floor of 10 s.
        long end = System.currentTimeMillis() + 10000;
        for (int step = 0; !condition.getAsBoolean(); step++) {
            // The condition is tested before each step, so a condition that already holds returns
            // without advancing anything.
            if (step >= 600 && System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads time for network work that advancing the
                // looper clock cannot speed up.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until every HTTP request the app has sent has handed its reply to the app's callback. */
    protected void waitForReplies() {
        okhttp3.Dispatcher dispatcher = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // The running plus queued calls of OkGo's client reach zero once every call has finished.
        // The final idle then runs whatever those calls posted to the main thread.
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the IM calls the app has made are answered: one asked now is answered after them. */
    protected void waitForImReplies() {
        // A one-element array lets the anonymous callback set a flag that the lambda can read.
        boolean[] answered = {false};
        // An error counts as answered too, because only the order of the reply matters, not the
        // total.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new com.tencent.imsdk.v2.V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long total) {
                answered[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                answered[0] = true;
            }
        });
        waitFor(() -> answered[0]);
    }

    protected static ActivityController<com.calrazo.activity.LauncherActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.calrazo.activity.LauncherActivity");
        // setup takes the launcher through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(com.calrazo.activity.LauncherActivity.class, intent).setup();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Peeking leaves the intent in the queue, so a later call sees the same one.
        return shadowOf(activity).peekNextStartedActivity();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        // Throws if the id is missing from the dialog or is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        view.performClick();
        // Idles the looper so that work posted by the click has run before the test reads the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
