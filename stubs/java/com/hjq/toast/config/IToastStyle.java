// Stand-in for Toaster's toast style interface (com.github.getActivity:Toaster is not served by
// Maven Central): how a toast's view is made and where it is placed.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/**
 * A toast's look: its view and its placement on screen.
 */
public interface IToastStyle<V extends View> {
    V createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();

    float getHorizontalMargin();

    float getVerticalMargin();
}
