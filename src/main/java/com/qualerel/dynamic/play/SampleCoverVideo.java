/*
 * Extends the library player with a cover picture, loaded by Glide into the thumbnail area, and a
 * row of current time, progress and total length at the front of the bottom bar. Its key is
 * computed from the play tag on every call. Starting registers the player with CustomVideoManager,
 * and release unregisters it after the library's own release. The tag should stay the same from
 * start to release so both land under one key.
 */
package com.qualerel.dynamic.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A post's video player: shows the cover picture until it plays, has a time, progress and total
 * length row, and registers with CustomVideoManager under its key while it plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView coverImage;
    private TextView currentTimeView;
    private ProgressBar progressView;
    private TextView totalTimeView;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init runs first so the library's thumbImageViewLayout and bottomContainer exist
        // before views are added to them.
        super.init(context);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageViewLayout.addView(coverImage);
        currentTimeView = new TextView(context);
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        totalTimeView = new TextView(context);
        bottomContainer.addView(currentTimeView, 0);
        // Indices 0, 1 and 2 put the row ahead of the bar's existing views; width 0 with weight 1
        // lets the progress bar fill the room the two labels leave, and its height comes from
        // dp(4).
        bottomContainer.addView(progressView, 1, new android.widget.LinearLayout.LayoutParams(0, dp(4), 1f));
        bottomContainer.addView(totalTimeView, 2);
    }

    /** Shows the picture at url as the cover, or the res picture while it loads or when it fails. */
    public void loadCoverImage(String url, int res) {
        // The application context keeps the load from being tied to an activity; res covers both
        // the wait and a failed or null url.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().placeholder(res).error(res).centerCrop())
                .into(coverImage);
    }

    /** The key this player's videos are managed under: its list's play tag. */
    public String getKey() {
        return CustomVideoManager.keyOf(getPlayTag());
    }

    @Override
    public void startPlayLogic() {
        // Registered on every start; register ignores a player that is already listed.
        CustomVideoManager.register(getKey(), this);
        super.startPlayLogic();
    }

    @Override
    public void release() {
        // Unregisters after the library release, under the key computed now from the current play
        // tag.
        super.release();
        CustomVideoManager.unregister(getKey(), this);
    }

    public View getBottonCurrentView() {
        return currentTimeView;
    }

    public View getBottonpRogressView() {
        return progressView;
    }

    public View getBottonpTotalView() {
        return totalTimeView;
    }
}
