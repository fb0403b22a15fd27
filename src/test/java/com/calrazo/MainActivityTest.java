package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.main.R;
import com.qualerel.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void forwardOpensTheAskedTabAndTabsSwitchOnClick() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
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
}
