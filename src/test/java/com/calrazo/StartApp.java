/*
 * Starts the backend on a port, points the app's HTTP, IM and map base URLs at it, and launches
 * the manifest's launcher activity the way the system would. It then follows each activity start
 * in turn until none remains. The texts of the final screen, or of a showing dialog, are printed
 * and that view is drawn to a PNG.
 */
package com.calrazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import app.config.AppConfig;
import backend.BackendServer;

/**
 * The start command (see README): starts the backend stand-in, launches the manifest's launcher
 * activity as Android would, prints the texts of the screen it reaches and saves a screenshot to
 * target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the backend.port system property; the default 0 lets the system pick
        // a free port, which server.port() then reports.
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
        AppConfig.baseUrl = "http://127.0.0.1:" + server.port();
        // IM and map clients read their base URLs from system properties, so all three point at
        // the same backend.
        System.setProperty("im.baseUrl", AppConfig.baseUrl);
        System.setProperty("map.baseUrl", AppConfig.baseUrl);
        System.out.println("backend listening on " + AppConfig.baseUrl);
        // The launch intent names the manifest's launcher activity; its class is loaded by name,
        // so no activity is hard-coded here.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Thirty rounds each advance the looper clock by 100 ms and sleep 50 ms of real time,
        // about 3 s of looper time in all, so that background replies can post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Intent next;
        // Each pass consumes the current activity's next start and builds that activity, so the
        // chain ends on the first screen that starts nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        // A dialog that is still showing takes the place of the activity as the screenshot
        // subject.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = activity.getWindow().getDecorView();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
            shown = dialog.getWindow().getDecorView();
        }
        // A view that was never laid out has zero size, and the minimum of 1 keeps createBitmap
        // from failing on a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(shown.getWidth(), 1), Math.max(shown.getHeight(), 1), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        server.stop();
    }

    /**
     * Skips any view that is not VISIBLE together with its whole subtree, and prints non-empty
     * texts in depth-first order, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
