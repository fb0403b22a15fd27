package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer): a video view
 * with a title, back, start and fullscreen controls, playing through Android's VideoView. Its
 * picture sits in a container with the app's id "surface_container". Fullscreen here only marks
 * the player so and tells the callback; the view keeps its place.
 */
public class StandardGSYVideoPlayer extends RelativeLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected RelativeLayout surfaceContainer;
    protected FrameLayout thumbImageViewLayout;
    protected TextView titleTextView;
    protected ImageView backButton;
    protected ImageView fullscreenButton;
    protected ImageView startButton;
    protected LinearLayout bottomContainer;
    protected VideoView videoView;

    protected String url;
    protected String title = "";
    protected String playTag = "";
    protected int playPosition = -1;
    protected boolean looping;
    protected boolean ifCurrentIsFullscreen;
    protected int currentState = CURRENT_STATE_NORMAL;
    protected VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        surfaceContainer = new RelativeLayout(context);
        int containerId = getResources().getIdentifier("surface_container", "id", context.getPackageName());
        if (containerId != 0) {
            surfaceContainer.setId(containerId);
        }
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageViewLayout = new FrameLayout(context);
        addView(thumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        top.addView(backButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        LayoutParams startParams = new LayoutParams(dp(48), dp(48));
        startParams.addRule(CENTER_IN_PARENT);
        addView(startButton, startParams);
        startButton.setOnClickListener(v -> clickStartIcon());

        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottomContainer.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomContainer, bottomParams);

        // A tap on the picture only tells the callback and the controls stay shown, unlike
        // GSYVideoPlayer, which also shows or hides its controls on a tap.
        surfaceContainer.setOnClickListener(v -> {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickBlank(url, title, this);
            }
        });
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * cacheWithPlay is ignored and the url is always streamed as it is, unlike GSYVideoPlayer,
     * which caches the file while playing when this flag is true.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        currentState = CURRENT_STATE_NORMAL;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** The player now showing the video: this one (there is no separate fullscreen copy). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    protected void clickStartIcon() {
        if (url == null || url.isEmpty()) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartError(url, title, this);
            }
            return;
        }
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickResume(url, title, this);
            }
            onVideoResume();
        } else {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartIcon(url, title, this);
            }
            startPlayLogic();
        }
    }

    /** Starts playing the url from its beginning. */
    public void startPlayLogic() {
        releaseVideoView();
        // Each start makes a new VideoView rather than using GSYVideoManager's player. From the
        // manager, only its mute setting is read, and only once the video is prepared.
        videoView = new VideoView(getContext());
        surfaceContainer.addView(videoView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentState = CURRENT_STATE_PREPAREING;
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url, title, this);
        }
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            float volume = GSYVideoManager.instance().isNeedMute() ? 0f : 1f;
            mp.setVolume(volume, volume);
            currentState = CURRENT_STATE_PLAYING;
            thumbImageViewLayout.setVisibility(GONE);
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title, this);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            currentState = CURRENT_STATE_AUTO_COMPLETE;
            startButton.setImageResource(android.R.drawable.ic_media_play);
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url, title, this);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            currentState = CURRENT_STATE_ERROR;
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url, title, this);
            }
            return true;
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView != null && currentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            currentState = CURRENT_STATE_PAUSE;
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume() {
        if (videoView != null && currentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            currentState = CURRENT_STATE_PLAYING;
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /** Stops playing and goes back to the cover. */
    public void release() {
        releaseVideoView();
        currentState = CURRENT_STATE_NORMAL;
        thumbImageViewLayout.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    private void releaseVideoView() {
        if (videoView != null) {
            videoView.stopPlayback();
            surfaceContainer.removeView(videoView);
            videoView = null;
        }
    }

    /** Marks the player fullscreen and tells the callback; returns the player now showing. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // context, actionBar and statusBar are ignored, so no bar is hidden, unlike
        // GSYVideoPlayer, which hides them when these flags are true.
        ifCurrentIsFullscreen = true;
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    /** Leaves fullscreen; false when the player was not fullscreen. */
    public boolean quitFullscreen() {
        if (!ifCurrentIsFullscreen) {
            return false;
        }
        ifCurrentIsFullscreen = false;
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
        return true;
    }
}
