/*
 * While attached, it listens to every scroll in its view tree and each time measures how much of
 * itself is still on screen with getLocalVisibleRect. checkScrims turns that into a shown or
 * hidden state, and setScrimsShown stores it. setScrimsShown is public, so callers can also force
 * the state, with the same change-only notification.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The collapsing header of a scrolling screen. When it is scrolled up so far that less than its
 * scrim trigger height (default a quarter of its own height) stays visible, the scrims count as
 * shown and the listener hears it; scrolling back hides them again. The listener is told only
 * about changes.
 */
public class XCollapsingToolbarLayout extends FrameLayout {

    /**
     * Hears when the header's scrims are shown or hidden.
     */
    public interface OnScrimsListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }

    private OnScrimsListener listener;
    private boolean scrimsShown;
    /**
     * -1 means a quarter of the current height. Any value of 0 or more is used as is, in pixels.
     */
    private int scrimVisibleHeightTrigger = -1;
    private final Rect visible = new Rect();
    /**
     * One instance is kept so that the same object can be removed on detach.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkScrims;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        this.listener = listener;
    }

    public boolean isScrimsShown() {
        return scrimsShown;
    }

    public void setScrimVisibleHeightTrigger(int height) {
        scrimVisibleHeightTrigger = height;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the tree calls back only while this
        // view is attached.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private void checkScrims() {
        // Before layout the height is 0 and there is nothing to judge.
        if (getHeight() == 0) {
            return;
        }
        // A height of 400 with no trigger set gives 100, so the scrims show once fewer than 100 px
        // stay visible.
        int trigger = scrimVisibleHeightTrigger >= 0 ? scrimVisibleHeightTrigger : getHeight() / 4;
        // false when the view is entirely off screen, which counts as shown.
        boolean anyVisible = getLocalVisibleRect(visible);
        setScrimsShown(!anyVisible || visible.height() < trigger);
    }

    public void setScrimsShown(boolean shown) {
        if (scrimsShown == shown) {
            return;
        }
        scrimsShown = shown;
        if (listener != null) {
            listener.onScrimsStateChange(this, shown);
        }
    }
}
