/*
 * Starts DemoActivity through its full Robolectric lifecycle, then checks that the fixed resource
 * id resolves to the activity_demo entry and that the content frame holds exactly one inflated
 * root view.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import cn.hx.xunai.ui.demo.DemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void opensTheLayoutItNamesById() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ViewGroup content = demo.findViewById(android.R.id.content);
        assertEquals("activity_demo", demo.getResources().getResourceEntryName(2131494213));
        assertEquals(1, content.getChildCount());
    }
}
