/*
 * Gives post screens two helpers for back handling. Both walk the whole view tree from the
 * window's decor view, depth first, and act on the first StandardGSYVideoPlayer that reports it is
 * fullscreen.
 */
package com.qualerel.dynamic.activity;

import android.view.View;
import android.view.ViewGroup;

import com.qualerel.common.activity.AbsActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Base of the post screens: back first leaves a video shown fullscreen.
 */
public abstract class AbsDynamicActivity extends AbsActivity {

    /** True while one of the screen's videos is fullscreen. */
    protected boolean isBackVideo() {
        return findFullscreenPlayer(getWindow().getDecorView()) != null;
    }

    /** Leaves the fullscreen video. */
    protected void videoBack() {
        StandardGSYVideoPlayer player = findFullscreenPlayer(getWindow().getDecorView());
        if (player != null) {
            player.quitFullscreen();
        }
    }

    private static StandardGSYVideoPlayer findFullscreenPlayer(View view) {
        if (view instanceof StandardGSYVideoPlayer) {
            StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) view;
            // A player that is not fullscreen ends this branch, and its children are not searched.
            return player.isIfCurrentIsFullscreen() ? player : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StandardGSYVideoPlayer found = findFullscreenPlayer(group.getChildAt(i));
                // The search stops at the first match in child order.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
