/*
 * Picks the single video that plays in a RecyclerView. It scans the attached children in layout
 * order for a view with id playId that is a GSY player, and starts the first one whose whole
 * height lies inside the screen band. The current one is kept in playing and is released when
 * another takes over or when it leaves the band during a scroll. The caller wires
 * onScrollStateChanged and onScroll from its scroll listener, and setShowed from the page's
 * visibility.
 */
package com.qualerel.dynamic.play;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays a list's videos by themselves: when scrolling stops, the first video whose player lies
 * wholly within the band rangeTop..rangeBottom (screen y) starts, and one that left the band
 * stops. It does nothing while its page is not shown.
 */
public class VideoAutoPlayer {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private final RecyclerView.Adapter<?> adapter;
    /**
     * Starts true, so a list shown before any setShowed call can autoplay.
     */
    private boolean showed = true;
    private StandardGSYVideoPlayer playing;

    public VideoAutoPlayer(int playId, int rangeTop, int rangeBottom, RecyclerView.Adapter<?> adapter) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
        this.adapter = adapter;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
        // Hiding pauses but keeps the player as playing; setShowed(true) does not resume it, but
        // the next scan does if the player is still in the band.
        if (!showed && playing != null) {
            playing.onVideoPause();
        }
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    /**
     * Called while scrolling: stops the playing video once it leaves the band; on the first call
     * (alreadyScrolled false) also starts one, as the list shows up without a scroll.
     */
    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount,
                         boolean alreadyScrolled) {
        // Leaving the band releases rather than pauses, so scrolling back gives a fresh start
        // through startPlayLogic.
        if (playing != null && !inBand(playing)) {
            playing.release();
            playing = null;
        }
        if (!alreadyScrolled) {
            playVideo(view);
        }
    }

    private void playVideo(RecyclerView view) {
        // adapter is only checked for null; the children come from the RecyclerView itself.
        if (!showed || view == null || adapter == null) {
            return;
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            View found = child.findViewById(playId);
            if (!(found instanceof StandardGSYVideoPlayer)) {
                continue;
            }
            StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) found;
            // E.g. with rangeTop 200 and rangeBottom 1600, a 600-tall player at y 300 is in the
            // band (300 >= 200 and 900 <= 1600); at y 1100 it is not (1700 > 1600).
            if (inBand(player)) {
                // The current player is not restarted; it is only resumed if it is in the paused
                // state.
                if (player != playing) {
                    if (playing != null) {
                        playing.release();
                    }
                    playing = player;
                    player.startPlayLogic();
                } else if (player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                    player.onVideoResume();
                }
                // Stops at the first child in the band, so the topmost wholly visible video wins
                // even when several fit.
                return;
            }
        }
    }

    private boolean inBand(View player) {
        int[] location = new int[2];
        // Screen coordinates: the player's top is compared against the band on the whole screen,
        // not inside the list.
        player.getLocationOnScreen(location);
        return location[1] >= rangeTop && location[1] + player.getHeight() <= rangeBottom;
    }
}
