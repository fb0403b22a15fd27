/*
 * Robolectric tests of MainActivity's entry point and of two confirm listeners it uses. forward
 * builds an intent from another activity; building MainActivity from it must select the asked
 * bottom tab, and clicks then switch tabs. Each listener is attached to a MessageDialogBuilder
 * dialog and checked through the intent or permission request that its confirm button causes.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.qualerel.main.R;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.MainActivityConfirmCallback;
import com.qualerel.main.activity.MainConfirmListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.dialog.MessageDialogBuilder;

public class MainActivityTest extends AppTestBase {

    @Test
    public void forwardOpensTheAskedTabAndTabsSwitchOnClick() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Tab index 1 selects the dynamic tab; the shorter forward overload sends tab 0.
        MainActivity.forward(from, false, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.findViewById(R.id.tab_dynamic).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
        main.findViewById(R.id.tab_me).performClick();
        assertTrue(main.findViewById(R.id.tab_me).isSelected());
        assertFalse(main.findViewById(R.id.tab_dynamic).isSelected());

        MainActivity.forward(from);
        assertEquals(0, shadowOf(from).getNextStartedActivity().getIntExtra("tab", -1));
    }

    @Test
    public void dialogListenersOpenTheDownloadPageAndAskForLocation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Confirming the update dialog dismisses it and opens the given download address with
        // ACTION_VIEW.
        new MessageDialogBuilder(main).setListener(new MainActivityConfirmCallback(main, "https://example.org/app.apk")).show();
        Dialog update = latestDialog();
        click(update, R.id.save);
        assertFalse(update.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/app.apk", view.getDataString());

        // Confirming this dialog requests fine location, read as the first permission of the last
        // request.
        new MessageDialogBuilder(main).setListener(new MainConfirmListener(main)).show();
        click(latestDialog(), R.id.save);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
