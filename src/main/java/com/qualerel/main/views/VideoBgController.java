/*
 * Keeps a full-size FrameLayout with a VideoView under an ImageView cover and places it behind the
 * other children of a parent view. loadData always shows the item's thumbnail first; for a video
 * with a link it also sets the video source, and the cover is hidden only once the player reports
 * it is prepared. The paused flag, set by passivePause and cleared by passiveResume, decides
 * whether loadData starts playback at once or leaves it to the next resume.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.bean.WallBean;

/**
 * The big background of a profile: shows the chosen photo-wall item, a picture as an image, a
 * video looping without sound over its cover. The screen pauses and resumes it with its own
 * lifecycle (passivePause/passiveResume).
 */
public class VideoBgController {
    private final Context context;
    private final ViewGroup parent;
    private final FrameLayout contentView;
    private final ImageView coverView;
    private final VideoView videoView;
    private WallBean wallBean;
    private boolean paused;

    public VideoBgController(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        contentView = new FrameLayout(context);
        videoView = new VideoView(context);
        videoView.setVisibility(View.GONE);
        // The video is added first so the cover, added after it, draws on top until the player is
        // ready.
        contentView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentView.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Runs when a source is prepared: loops it, mutes both channels and uncovers the video.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
            coverView.setVisibility(View.GONE);
        });
    }

    /** Puts the background view into the parent, once. */
    public void addToParent() {
        if (parent != null && contentView.getParent() == null) {
            // Index 0 puts the background behind everything else the parent holds.
            parent.addView(contentView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows this wall item; a video starts playing unless the screen is paused. */
    public void loadData(WallBean bean) {
        if (bean == null) {
            return;
        }
        wallBean = bean;
        // Stops the previous item's playback before switching, and brings the cover back because
        // the prepared callback hid it.
        videoView.stopPlayback();
        coverView.setVisibility(View.VISIBLE);
        ImgLoader.display(context, bean.getThumb(), coverView);
        if (bean.isVideo() && !TextUtils.isEmpty(bean.getHref())) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(bean.getHref()));
            // While paused the source is set but not started; passiveResume starts it.
            if (!paused) {
                videoView.start();
            }
        } else {
            videoView.setVisibility(View.GONE);
        }
    }

    public WallBean getWallBean() {
        return wallBean;
    }

    /** The screen went to the background: the video stops where it is. */
    public void passivePause() {
        paused = true;
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /** The screen is back: a video item plays on. */
    public void passiveResume() {
        paused = false;
        // A visible video view means the last loaded item had a link, so there is a source to
        // start.
        if (wallBean != null && wallBean.isVideo() && videoView.getVisibility() == View.VISIBLE) {
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }
}
