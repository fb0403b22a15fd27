/*
 * Shows one feed post in detail, on top of the comment, voice and input handling inherited from
 * AbsDynamicCommentActivity. The post arrives as a parcelable DynamicBean in the intent. initView
 * hands it to DynamicDetailView for rendering and registers for EventBus comment and delete
 * events. loadImg, loadVideo and loadVoice each inflate one kind of media into a caller-supplied
 * container, once only. Playback is kept exclusive in both directions: starting the post's video
 * or clip stops the inherited voice, and the inherited voice actions pause the video and stop the
 * clip first. The lifecycle hooks pause media, unregister when finishing and release the players.
 */
package com.qualerel.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.views.RatioImageView;
import com.qualerel.dynamic.R;
import com.qualerel.dynamic.bean.DynamicBean;
import com.qualerel.dynamic.play.CustomVideoManager;
import com.qualerel.dynamic.play.SampleCoverVideo;
import com.qualerel.im.activity.ReportActivity;

import app.dynamic.feed.DynamicImageAdapter;
import app.viewpager.BaseRecyclerAdapter;
import callback.VoicePlayCallback;
import app.config.AppConfig;
import app.bean.DynamicCommentBean;
import app.bean.DynamicIdBean;
import app.chat.VoicePlayer;
import app.util.StringUtils;
import app.media.util.DialogUtil;
import app.media.util.ResourceUtil;
import views.DynamicDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 */
public class DynamicDetailsActivity extends AbsDynamicCommentActivity {

    /**
     * Null when the extra is missing; initView then returns early and most listeners are never
     * attached.
     */
    private DynamicBean dynamicBean;
    /**
     * Set at the end of loadVideo. While it is empty, mute changes go to the global
     * GSYVideoManager instead of the keyed CustomVideoManager.
     */
    private String videoKey;
    /**
     * Guard flags so each load method inflates its view only once, however often it is called.
     */
    private boolean imgLoaded;
    private boolean videoLoaded;
    private boolean voiceLoaded;
    /**
     * Plays the post's own voice clip; created lazily by loadVoice and reused afterwards.
     */
    private VoicePlayer voicePlayer;
    /**
     * Frames of the clip's play icon; null until loadVoice runs, which is why the pause paths
     * check it.
     */
    private AnimationDrawable voiceAnim;
    private boolean fromUserCenter;
    /**
     * Cached from the bean; the comment and emoji input only open when both this and uid are
     * non-empty.
     */
    private String dynamicId;
    private String uid;

    /**
     * Without the "from_user_center" extra, initView reads false.
     */
    public static void forward(Context context, DynamicBean dynamicBean) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra("dynamic_bean", dynamicBean);
        context.startActivity(intent);
    }


    public static void forward(Context context, DynamicBean dynamicBean, boolean fromUserCenter) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra("dynamic_bean", dynamicBean);
        intent.putExtra("from_user_center", fromUserCenter);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(ResourceUtil.getString(R.string.dynamic_details));
        dynamicBean = getIntent().getParcelableExtra("dynamic_bean");
        final View btnOption = findViewById(R.id.btn_option_more);
        // The more-options button is made visible before the null check, but it only gets a click
        // listener when a bean is present.
        btnOption.setVisibility(View.VISIBLE);
        fromUserCenter = getIntent().getBooleanExtra("from_user_center", false);
        if (dynamicBean == null) {
            return;
        }
        dynamicId = dynamicBean.getId();
        uid = dynamicBean.getUid();
        btnOption.setOnClickListener(this);
        findViewById(R.id.btn_voice).setOnClickListener(this);
        findViewById(R.id.input).setOnClickListener(this);
        findViewById(R.id.btn_face).setOnClickListener(this);
        // The detail view receives the container, the post and the user-centre flag, and attaches
        // itself through addToParent.
        dynamicDetailView = new DynamicDetailView(mContext, (ViewGroup) findViewById(R.id.container), dynamicBean, fromUserCenter);
        dynamicDetailView.addToParent();

        // Reacts to the inherited comment-voice player. Start and resume call pauseDynamicVoice,
        // and an automatic end stops the detail view's voice animation.
        voicePlayCallback = new VoicePlayCallback() {
            @Override
            public void onPlayStart() {
                pauseDynamicVoice();
            }

            @Override
            public void onPlayPause() {
            }

            @Override
            public void onPlayResume() {
                pauseDynamicVoice();
            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onPlayAutoEnd() {
                if (dynamicDetailView != null) {
                    dynamicDetailView.stopVoiceAnim();
                }
            }
        };
        // EventBus throws if the same subscriber registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void pauseDynamicVoice() {
        dynamicBean.getType();
    }

    public void resumeDynamicVoice() {
        dynamicBean.getType();
    }

    /**
     * A single thumbnail is shown in the full-width RatioImageView. Any other count fills a
     * three-column grid. For example, one thumb shows the single image, while four thumbs give a
     * grid of two rows.
     */
    public void loadImg(FrameLayout container) {
        if (!imgLoaded) {
            imgLoaded = true;
            container.setVisibility(View.VISIBLE);
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_img_group, container, false);
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
            RatioImageView singleImage = (RatioImageView) v.findViewById(R.id.single_image);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
            // Three units of spacing between grid cells, offsets only.
            SpaceItemDecoration decoration = new SpaceItemDecoration(mContext, 0, 3.0F, 3.0F);
            decoration.setOnlySetItemOffsetsButNoDraw(true);
            recyclerView.addItemDecoration(decoration);
            BaseRecyclerAdapter<String> adapter = new DynamicImageAdapter(mContext);
            recyclerView.setAdapter(adapter);
            if (dynamicBean.getThumbs().size() == 1) {
                singleImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ImgLoader.display(mContext, dynamicBean.getThumbs().get(0), singleImage);
            } else {
                singleImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setData(dynamicBean.getThumbs());
            }
            container.addView(v);
        }
    }

    /**
     * Builds a cover-image player for the post's video. Inline it plays muted inside a
     * width-filling surface; entering fullscreen unmutes it and leaving fullscreen mutes it again.
     */
    public void loadVideo(FrameLayout container) {
        if (!videoLoaded) {
            videoLoaded = true;
            container.setVisibility(View.VISIBLE);
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_video_group1, container, false);
            SampleCoverVideo videoPlayer = (SampleCoverVideo) v.findViewById(R.id.video_item_player);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Shows the video thumbnail as the cover, with the launcher foreground drawable as the
            // fallback.
            videoPlayer.loadCoverImage(dynamicBean.getVideo_thumb(), R.drawable.ic_launcher_foreground);
            // 隐藏title
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            // 隐藏返回键
            videoPlayer.getBackButton().setVisibility(View.GONE);
            // Hides the current-time, progress and total-time views of the bottom bar while
            // keeping their layout space.
            videoPlayer.getBottonCurrentView().setVisibility(View.INVISIBLE);
            videoPlayer.getBottonpRogressView().setVisibility(View.INVISIBLE);
            videoPlayer.getBottonpTotalView().setVisibility(View.INVISIBLE);
            // The fullscreen button and taps on blank space both go through startFullscreen.
            videoPlayer.getFullscreenButton().setOnClickListener(view1 -> onFullscreenClick(videoPlayer, view1));
            // Touch gestures are off, the file is cached while it plays, and the play position is
            // fixed at 0.
            gsyVideoOption
                    .setIsTouchWiget(false)
                    .setUrl(dynamicBean.getHref())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setPlayTag(String.valueOf(4))
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(0)
                    .setAutoFullWithSize(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Only while inline: mute on the keyed manager (or the global one
                            // before videoKey is known), apply show type 4, and give the surface
                            // MATCH_PARENT width and WRAP_CONTENT height.
                            if (!videoPlayer.isIfCurrentIsFullscreen()) {
                                if (!StringUtils.isEmpty(videoKey)) {
                                    CustomVideoManager.getCustomManager(videoKey).setNeedMute(true);
                                } else {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                                GSYVideoType.setShowType(4);
                                StandardGSYVideoPlayer from = videoPlayer;
                                from.findViewById(R.id.surface_container).setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

                            }
                        }

                        // The start, start-error and resume clicks below all stop the inherited
                        // comment voice before the player proceeds, so two audio sources never
                        // play together.
                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            ((AbsDynamicCommentActivity) mContext).stopVoice();
                            super.onClickStartIcon(url, objects);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {
                            ((AbsDynamicCommentActivity) mContext).stopVoice();
                            super.onClickStartError(url, objects);
                        }

                        // A tap on blank space in the inline player opens fullscreen; once in
                        // fullscreen it only goes to the default handling.
                        @Override
                        public void onClickBlank(String url, Object... objects) {
                            if (!(videoPlayer).isIfCurrentIsFullscreen()) {
                                startFullscreen(videoPlayer);
                            }
                            super.onClickBlank(url, objects);
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            ((AbsDynamicCommentActivity) mContext).stopVoice();
                            super.onClickResume(url, objects);
                        }

                        // Fullscreen unmutes, switches to show type 0 and sets the fullscreen
                        // player's title from the first callback argument.
                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            if (!TextUtils.isEmpty(videoKey)) {
                                CustomVideoManager.getCustomManager(videoKey).setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                            GSYVideoType.setShowType(0);
                            videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                        }

                        // Returning inline restores the muted state that onPrepared set.
                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (!StringUtils.isEmpty(videoKey)) {
                                CustomVideoManager.getCustomManager(videoKey).setNeedMute(true);
                            } else {
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }
                    }).build(videoPlayer);

            // The key is only known after build, so callbacks that fire before this line use the
            // global manager.
            videoKey = videoPlayer.getKey();
            container.addView(v);
        }
    }

    private void onFullscreenClick(SampleCoverVideo videoPlayer, View v) {
        startFullscreen(videoPlayer);
    }

    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        // Hands the player to the library's window fullscreen using this activity.
        videoPlayer.startWindowFullscreen(this, true, true);
    }

    /**
     * Inflates the clip widget and labels it with the length plus "s". For example, a length of 12
     * shows "12s". Tapping the widget toggles playback.
     */
    public void loadVoice(FrameLayout container) {
        if (!voiceLoaded) {
            voiceLoaded = true;
            container.setVisibility(View.VISIBLE);
            View v = LayoutInflater.from(mContext).inflate(R.layout.voice_play_view, container, false);
            if (voicePlayer == null) {
                voicePlayer = new VoicePlayer(mContext);
            }
            LinearLayout voiceLayout = (LinearLayout) v.findViewById(R.id.voice_view);
            ImageView voicePlay = (ImageView) v.findViewById(R.id.voice_play);
            TextView voiceTime = (TextView) v.findViewById(R.id.voice_time);
            // Assumes the play icon's drawable is an AnimationDrawable; its frames run while the
            // clip plays.
            voiceAnim = (AnimationDrawable) voicePlay.getDrawable();
            voiceTime.setText(String.format("%ss", dynamicBean.getLength()));
            voiceLayout.setOnClickListener(v1 -> toggleVoicePlay());
            container.addView(v);
        }
    }


    /**
     * Rewinds the icon to its first frame before stopping, so the icon rests in its idle look. It
     * is registered as the player's action listener when playback starts.
     */
    private void resetVoiceAnim() {
        voiceAnim.selectDrawable(0);
        voiceAnim.stop();
    }

    private void toggleVoicePlay() {
        // A tap stops playback only when this post's clip is the one currently playing. Otherwise
        // the comment voice is stopped and the clip starts from the animation onward.
        if (voicePlayer != null && voicePlayer.isStarted() && voicePlayer.getmCurPath().equals(dynamicBean.getVoice())) {
            voicePlayer.stopPlay();
            voiceAnim.selectDrawable(0);
            voiceAnim.stop();
        } else {
            ((AbsDynamicCommentActivity) mContext).stopVoice();
            voiceAnim.start();
            voicePlayer.startPlay(dynamicBean.getVoice());
            voicePlayer.setActionListener(this::resetVoiceAnim);
        }
    }

    @Override
    public void onBackPressed() {
        // When isBackVideo reports true, back goes to videoBack instead of closing the screen.
        if (isBackVideo()) {
            videoBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; the branches below cover this screen's
        // buttons.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.input) {
            // The comment input opens only when both ids were cached from the bean.
            if (!TextUtils.isEmpty(dynamicId) && !TextUtils.isEmpty(uid)) {
                ((AbsDynamicCommentActivity) mContext).openCommentInputWindow(false, dynamicId, uid, null);
            }
        } else if (id == R.id.btn_face) {
            openFace();
        } else if (id == R.id.btn_voice) {
            ((AbsDynamicCommentActivity) mContext).showVoiceViewHolder(dynamicId, uid, null);
        } else if (id == R.id.btn_option_more) {
            // The owner of the post is offered only delete and everyone else only report, decided
            // by comparing the post's uid with the logged-in uid.
            Integer[] array;
            if (dynamicBean.getUid().equals(AppConfig.getInstance().getUid())) {
                array = new Integer[]{R.string.del_dynamic_tip};
            } else {
                array = new Integer[]{R.string.report};
            }
            // The chosen string id picks the action. Delete asks for confirmation before calling
            // delDynamic.
            DialogUtil.showStringArrayDialog(mContext, array, (text, stringId) -> {
                if (stringId == R.string.report) {
                    ReportActivity.forward(mContext, dynamicBean.getUid());
                } else if (stringId == R.string.del_dynamic_tip) {
                    DialogUtil.showSimpleDialog3(mContext, ResourceUtil.getString(R.string.del_dynamic_tip2),
                            "", ResourceUtil.getString(R.string.delete), (dialog, which) -> {
                                delDynamic(dynamicBean);
                            });
                }
            });
        }
    }


    /**
     * Opens the same comment input as the input click, but passes true as the first argument
     * instead of false.
     */
    public void openFace() {
        if (!TextUtils.isEmpty(dynamicId) && !TextUtils.isEmpty(uid)) {
            ((AbsDynamicCommentActivity) mContext).openCommentInputWindow(true, dynamicId, uid, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Video resources exist only if loadVideo ran, which is what a non-empty key shows.
        if (!TextUtils.isEmpty(videoKey)) {
            CustomVideoManager.clearAllVideo(videoKey);
        }
        if (voicePlayer != null) {
            voicePlayer.destroy();
        }
        super.onDestroy();
    }


    /**
     * Delivered on the main thread. The new comment list is pushed into the detail view when both
     * are present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicComment(DynamicCommentBean d) {
        if (dynamicDetailView != null && d != null) {
            dynamicDetailView.refreshComments(d.getComments());
        }
    }

    /**
     * Closes the screen when the deleted id matches this post. If there was no bean, dynamicId is
     * null and equals never matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicDel(DynamicIdBean d) {
        if (d.getDynamicId().equals(dynamicId)) {
            finish();
        }
    }


    /**
     * Pauses the video, stops the clip and resets its icon each time the screen leaves the
     * foreground. EventBus is unregistered only when finishing, so subscriptions survive an
     * ordinary pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(videoKey)) {
            CustomVideoManager.onPauseAll(videoKey);
        }
        if (voicePlayer != null) {
            voicePlayer.stopPlay();
        }
        if (voiceAnim != null) {
            voiceAnim.selectDrawable(0);
            voiceAnim.stop();
        }
        if (isFinishing()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Before the inherited player starts a comment voice, this post's video is paused and its clip
     * stopped, keeping a single audio source.
     */
    @Override
    public void playVoice(String voicePath) {
        if (!TextUtils.isEmpty(videoKey)) {
            CustomVideoManager.onPauseAll(videoKey);
        }
        if (voicePlayer != null) {
            voicePlayer.stopPlay();
        }
        if (voiceAnim != null) {
            voiceAnim.selectDrawable(0);
            voiceAnim.stop();
        }
        super.playVoice(voicePath);
    }

    /**
     * Same silencing of the post's video and clip as in playVoice, done before the inherited
     * pause.
     */
    @Override
    public void pauseVoice() {
        if (!TextUtils.isEmpty(videoKey)) {
            CustomVideoManager.onPauseAll(videoKey);
        }
        if (voicePlayer != null) {
            voicePlayer.stopPlay();
        }
        if (voiceAnim != null) {
            voiceAnim.selectDrawable(0);
            voiceAnim.stop();
        }
        super.pauseVoice();
    }

    /**
     * Same silencing again before the inherited resume, so resuming a comment voice never overlaps
     * the post's media.
     */
    @Override
    public void resumeVoice(String voicePath) {
        if (!TextUtils.isEmpty(videoKey)) {
            CustomVideoManager.onPauseAll(videoKey);
        }
        if (voicePlayer != null) {
            voicePlayer.stopPlay();
        }
        if (voiceAnim != null) {
            voiceAnim.selectDrawable(0);
            voiceAnim.stop();
        }
        super.resumeVoice(voicePath);
    }
}
