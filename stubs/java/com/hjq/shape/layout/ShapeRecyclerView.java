// Stand-in for hjq ShapeView's ShapeRecyclerView (com.github.getActivity:ShapeView is not served):
// a RecyclerView; its shape attributes (solid colour, corners, stroke) are not read, a layout
// gives it a background drawable instead.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that the app's layouts style with a background.
 */
public class ShapeRecyclerView extends RecyclerView {
    public ShapeRecyclerView(Context context) {
        super(context);
    }

    public ShapeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
