// Stand-in for hjq ShapeView's ShapeLinearLayout (com.github.getActivity:ShapeView is not served):
// a LinearLayout; its shape attributes (solid colour, corners, stroke) are not read, a layout
// gives it a background drawable instead.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that the app's layouts style with a background.
 */
public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
