/*
 * Full-screen viewer for one wall video inside a BaseFragment page. The link and cover come in as
 * constructor arguments and are read back in parseArguments. The layout views are bound in init,
 * and loadData shows the cover and starts the video; the cover is hidden once the player is
 * prepared. Close and more taps go to the listener set with setActionLister, and playback follows
 * the page's pause, resume and destroy calls.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

/**
 * One photo-wall video shown full screen: its cover until the video is ready, then the video
 * looping; it pauses and resumes with the screen. Close and more buttons as on ImageWallView.
 */
public class VideoWallView extends BaseFragment {

    /**
     * Hears the close and more buttons.
     */
    public interface VideoWallActionListener {
        void onCloseClick();

        void onMoreClick();
    }

    private String href;
    private String thumb;
    private VideoView videoView;
    private ImageView coverView;
    private VideoWallActionListener actionListener;

    public VideoWallView(Context context, ViewGroup parentView, String href, String thumb) {
        super(context, parentView, href, thumb);
    }

    @Override
    protected void parseArguments(Object... arguments) {
        // Reads by position, in the order the constructor passes them to super: href, then thumb.
        href = (String) arguments[0];
        thumb = (String) arguments[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_wall_detail;
    }

    @Override
    public void init() {
        coverView = findViewById(R.id.img);
        videoView = findViewById(R.id.video_view);
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            coverView.setVisibility(View.GONE);
        });
        // Taps do nothing until a listener is set.
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onCloseClick();
            }
        });
        findViewById(R.id.btn_more).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onMoreClick();
            }
        });
    }

    /** Shows the cover and starts the video. */
    @Override
    public void loadData() {
        ImgLoader.display(context, thumb, coverView);
        // With no link only the cover is shown and the player is never given a source.
        if (!TextUtils.isEmpty(href)) {
            videoView.setVideoURI(Uri.parse(href));
            videoView.start();
        }
    }

    public void setActionLister(VideoWallActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        // Same guard as loadData: without a link there is nothing to start.
        if (!TextUtils.isEmpty(href)) {
            videoView.start();
        }
    }

    @Override
    public void onDestroy() {
        videoView.stopPlayback();
    }
}
