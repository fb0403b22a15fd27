/*
 * Shows a feed of posts in a RecyclerView, choosing a row layout from each item's type: 1 for
 * images, 2 for video, 3 for voice, and a plain text row otherwise. The image, video and voice
 * holders all extend the text holder, so every row binds the same header, text, like and comment
 * views before adding its media. Likes and deletes go to DynamicApi, and their results are posted
 * on EventBus instead of changing the list here. Video rows configure one shared option builder on
 * each bind and store the bound player's key, which later mute and unmute callbacks read. Voice
 * clicks and video start clicks are handed to an optional action listener.
 */
package app.dynamic.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.qualerel.common.activity.ImagePreviewActivity;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.RatioImageView;
import com.qualerel.dynamic.R;
import com.qualerel.dynamic.activity.DynamicDetailsActivity;
import com.qualerel.dynamic.bean.DynamicBean;
import com.qualerel.dynamic.play.CustomVideoManager;
import com.qualerel.dynamic.play.SampleCoverVideo;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.activity.ReportActivity;

import org.greenrobot.eventbus.EventBus;
import app.api.DynamicApi;
import app.bean.DynamicIdBean;
import app.bean.DynamicLikeBean;
import app.dialog.BaseDialog;
import app.dialog.ConfirmListener2;
import app.dialog.GenericDialogListener;
import app.dialog.ListDialog;
import app.dialog.MessageDialogBuilder;
import app.media.util.ResourceUtil;
import app.media.util.RouteUtil;
import app.media.util.ToastUtils;
import app.viewpager.BaseRecyclerAdapter;
import app.chat.ChatMessageRenderer;
import app.config.AppConfig;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicBean> {

    /**
     * Optional receiver for voice and video clicks; may be null, and every call site checks for
     * that before use.
     */
    private DynamicActionListener actionListener;


    public void setActionListener(DynamicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Passed to every video player as its play tag in string form, so all players built by this
     * adapter share one tag.
     */
    public int playTag;
    // Key of the last bound video player, used to pick its custom video manager.
    private String key;
    /**
     * A single builder reused by every video row. Each bind overwrites the URL, play position and
     * callbacks before build(), so the builder always holds the settings of the most recent bind.
     */
    private GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();


    /**
     * Returns the key of the most recently bound video player, or null before any video row is
     * bound. Callbacks call this when they fire, not when they are bound, so an older row's
     * callback gets the key of whichever row was bound last.
     */
    public String getKey() {
        return key;
    }

    public DynamicAdapter(Context context, int playTag) {
        super(context);
        this.playTag = playTag;
    }

    /**
     * Types 1, 2 and 3 are returned unchanged. Any other type falls back to the base adapter's
     * value, and onCreateViewHolder builds a text row for any value other than 1 to 3.
     */
    @Override
    public int getItemViewType(int position) {
        int type = getItem(position).getType();
        switch (type) {
            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Each view type gets its own layout. The three media holders pass it up to the text holder's
     * constructor, which looks up the shared header views in that layout.
     */
    @NonNull
    @Override
    public BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ImageViewHolder(R.layout.item_dynamic_img);
            case 2:
                return new VideoViewHolder(R.layout.item_dynamic_video_text);
            case 3:
                return new VoiceViewHolder(R.layout.item_dynamic_voice);
            default:
                return new TextViewHolder(R.layout.item_dynamic_text);
        }
    }

    /**
     * Base row for every view type. It binds the author header, post text, greet and online
     * markers, and the like and comment counters, and it wires the row's shared click actions.
     */
    class TextViewHolder extends BaseItemHolder {
        private ConstraintLayout headContent;
        private View dynamicView;
        private RoundedImageView avatarView;
        private DrawableTextView nameView;
        private DrawableTextView cityView;
        private TextView timeView;
        private TextView contentView;

        private View greetView;
        private ImageView settingButton;
        private DrawableTextView commentView;
        private DrawableTextView likeView;
        private DrawableTextView onlineView;

        /**
         * Looks views up once per holder. Every layout passed in, including the image, video and
         * voice layouts, needs these ids, because onBindView calls methods on all of them without
         * null checks.
         */
        public TextViewHolder(@LayoutRes int resId) {
            super(resId);
            headContent = findViewById(R.id.head_content);
            dynamicView = findViewById(R.id.dynamic_view);
            avatarView = findViewById(R.id.avatar);
            nameView = findViewById(R.id.name);
            cityView = findViewById(R.id.city);
            timeView = findViewById(R.id.time);
            contentView = findViewById(R.id.content);
            greetView = findViewById(R.id.greet);
            settingButton = findViewById(R.id.btn_setting);
            commentView = findViewById(R.id.comment);
            likeView = findViewById(R.id.like);
            onlineView = findViewById(R.id.on_line);
        }

        /**
         * The row background, the text and the comment counter each open the same details screen
         * for the item.
         */
        private void openDetails(int position, View actionView) {
            DynamicDetailsActivity.forward(getContext(), getItem(position));
        }

        private void openContent(int position, View actionView) {
            DynamicDetailsActivity.forward(getContext(), getItem(position));
        }

        /**
         * Tapping the header of your own post does nothing; only other users' homes are opened.
         * getUid() must be non-null or the comparison throws.
         */
        private void openUserHome(int position, View actionView) {
            if (!getItem(position).getUid().equals(AppConfig.getInstance().getUid())) {
                RouteUtil.forwardUserHome(getItem(position).getUid());
            }
        }

        /**
         * Passes the author's follow and block flags from the item's user info into the chat
         * screen.
         */
        private void openChat(int position, View actionView) {
            ChatRoomActivity.forward(getContext(), getItem(position).getUserinfo(), getItem(position).getUserinfo().isFollowing(), getItem(position).getUserinfo().isBlacking(), false);
        }

        /**
         * Builds a one-entry menu: delete for your own post, report for anyone else's. The
         * selection is matched by comparing the chosen label with the delete string, not by index,
         * so both places must use the same string resource.
         */
        private void showMoreMenu(int position, View actionView) {
            List<String> data = new ArrayList<>();
            if (getItem(position).getUid().equals(AppConfig.getInstance().getUid())) {
                data.add(ResourceUtil.getString(R.string.del_dynamic_tip));
            } else {
                data.add(ResourceUtil.getString(R.string.report));
            }

            new ListDialog(getContext())
                    .setList(data)
                    .setListener(new GenericDialogListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int index, Object tag) {
                            if (data.get(index).equals(ResourceUtil.getString(R.string.del_dynamic_tip))) {
                                new MessageDialogBuilder(getContext())
                                        .setMessage(ResourceUtil.getString(R.string.del_dynamic_tip2))
                                        .setListener(new ConfirmListener2() {
                                            @Override
                                            public void onConfirm(BaseDialog dialog) {
                                                deleteDynamic(position, dialog);
                                            }
                                        }).show();
                            } else {
                                ReportActivity.forward(getContext(), getItem(position).getUid());
                            }
                        }
                    }).show();

        }

        /**
         * On code 0 this only posts the item's id on EventBus; the adapter removes nothing itself,
         * so a subscriber must drop the row. The server message is shown as a toast on any code.
         */
        private void deleteDynamic(int position, BaseDialog dialog) {
            DynamicApi.delDynamic(getItem(position).getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        EventBus.getDefault().post(new DynamicIdBean(getItem(position).getId()));
                    }
                    ToastUtils.show(msg);
                }
            });
        }


        /**
         * Liking your own post is refused with a toast before any request is sent. On success
         * info[0] is parsed as JSON, and its islike flag and nums count are posted on EventBus.
         * This row's icon and count change only when a subscriber updates the item and rebinds it.
         */
        private void toggleLike(int position, View actionView) {
            if (getItem(position).getUid().equals(AppConfig.getInstance().getUid())) {
                ToastUtils.show(ResourceUtil.getString(R.string.video_comment_cannot_self));
                return;
            }
            DynamicApi.addLike(getItem(position).getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        EventBus.getDefault().post(new DynamicLikeBean(getItem(position).getId(), obj.getIntValue("islike"), obj.getString("nums")));
                    } else {
                        ToastUtils.show(msg);
                    }
                }
            });


        }

        private void openComments(int position, View actionView) {
            DynamicDetailsActivity.forward(getContext(), getItem(position));
        }

        /**
         * Click lambdas capture the bind-time position, and each action reads the item again
         * through getItem(position) when it runs.
         */
        @Override
        public void onBindView(int position) {
            ImgLoader.displayAvatar(getContext(), getItem(position).getUserinfo().getAvatarThumb(), avatarView);
            nameView.setText(getItem(position).getUserinfo().getUserNiceName());
            // VIP authors get a red, bold name; everyone else gets the normal color and weight.
            nameView.setTextColor(getColor(getItem(position).getUserinfo().isVip() ? R.color.red : R.color.color_131313));
            nameView.setTypeface(Typeface.defaultFromStyle(getItem(position).getUserinfo().isVip() ? Typeface.BOLD : Typeface.NORMAL));
            nameView.setRightDrawable(getItem(position).getUserinfo().getAuthDr());
            cityView.setText(getItem(position).getCity());
            timeView.setText(getItem(position).getDatetime());
            contentView.setText(ChatMessageRenderer.renderChatMessage(getItem(position).getTitle()));
            // The rendered text is always set, but the view is hidden when the title is empty.
            contentView.setVisibility(StringUtils.isEmpty(getItem(position).getTitle()) ? View.GONE : View.VISIBLE);
            dynamicView.setOnClickListener(view -> openDetails(position, view));
            contentView.setOnClickListener(view -> openContent(position, view));
            // The greet button is hidden on your own posts. The online marker shows only when the
            // post is someone else's and that user is online.
            greetView.setVisibility(getItem(position).getUid().equals(AppConfig.getInstance().getUid()) ? View.GONE : View.VISIBLE);
            onlineView.setVisibility(!getItem(position).getUid().equals(AppConfig.getInstance().getUid()) && getItem(position).getUserinfo().isOnLineStatus() ? View.VISIBLE : View.GONE);
            headContent.setOnClickListener(view -> openUserHome(position, view));
            greetView.setOnClickListener(view -> openChat(position, view));
            settingButton.setOnClickListener(view -> showMoreMenu(position, view));
            likeView.setText(getItem(position).getLikes());
            commentView.setText(getItem(position).getComments());
            // An islike of 0 shows the unliked icon; any other value shows the liked one.
            likeView.setLeftDrawable(getDrawable(getItem(position).getIslike() == 0 ? R.mipmap.dynamic_unlike : R.mipmap.dynamic_like));
            likeView.setOnClickListener(view -> toggleLike(position, view));
            commentView.setOnClickListener(view -> openComments(position, view));
        }


    }


    /**
     * Adds post images to the text row: one image goes in a single large view, and any other count
     * goes in a three-column grid.
     */
    private final class ImageViewHolder extends TextViewHolder {
        private RecyclerView recyclerView;
        private RatioImageView singleImageView;
        private DynamicImageAdapter imageGridAdapter;

        private ImageViewHolder(@LayoutRes int resId) {
            super(resId);
            recyclerView = findViewById(R.id.recyclerView);
            singleImageView = findViewById(R.id.single_image);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
            SpaceItemDecoration decoration = new SpaceItemDecoration(getContext(), 0, 3, 3);
            decoration.setOnlySetItemOffsetsButNoDraw(true);
            recyclerView.addItemDecoration(decoration);
        }

        private void openImagePreview(int position, View actionView) {
            // Always opens the preview at the first image, with the whole thumb list.
            ImagePreviewActivity.start(getContext(), getItem(position).getThumbs(), 0);
        }

        /**
         * Coordinates of the last ACTION_DOWN, kept per holder so the following ACTION_UP can
         * measure how far the finger moved.
         */
        private float downX, downY;

        // A touch on the image grid that moves at most 5px between down and up counts as a tap and opens the details.
        private boolean onImageTouch(int position, View view, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();

            }
            if (e.getAction() == MotionEvent.ACTION_UP) {
                if (view.getId() != 0) {
                    // Example: down at (10,10), up at (14,13) gives moves of 4 and 3, so the
                    // details screen opens. An up at (17,10) moves 7 on x, so nothing happens.
                    if (Math.abs(downX - e.getX()) > 5 || Math.abs(downY - e.getY()) > 5) {
                        return false;
                    }
                    DynamicDetailsActivity.forward(getContext(), getItem(position));
                }
            }

            // Returns false even after opening details, so the grid still receives the event for
            // scrolling and item clicks.
            return false;

        }


        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onBindView(int position) {
            super.onBindView(position);
            // A new grid adapter is created and attached on every bind, so a recycled holder never
            // shows another post's images.
            imageGridAdapter = new DynamicImageAdapter(getContext());
            recyclerView.setAdapter(imageGridAdapter);
            // Exactly one thumb uses the single view. Zero or several thumbs show the grid, and an
            // empty list gives an empty grid. A null list would throw here.
            if (getItem(position).getThumbs().size() == 1) {
                singleImageView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ImgLoader.display(getContext(), getItem(position).getThumbs().get(0), singleImageView);
            } else {
                singleImageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                imageGridAdapter.setData(getItem(position).getThumbs());
            }
            // Tapping the single image opens the image preview, while a tap on the grid opens the
            // post details through onImageTouch.
            singleImageView.setOnClickListener(view -> openImagePreview(position, view));
            recyclerView.setOnTouchListener((view, event) -> onImageTouch(position, view, event));

        }


    }

    /**
     * Adds a video player to the text row. Playback settings and callbacks are applied through the
     * adapter's shared option builder on every bind.
     */
    private final class VideoViewHolder extends TextViewHolder {
        private SampleCoverVideo videoPlayer;

        private VideoViewHolder(@LayoutRes int resId) {
            super(resId);
            videoPlayer = findViewById(R.id.video_item_player);
        }

        /**
         * Goes through the adapter's startFullscreen, the same path a blank-area tap uses.
         */
        private void onFullscreenClick(View fullscreen) {
            startFullscreen(videoPlayer);
        }

        @Override
        public void onBindView(int position) {
            super.onBindView(position);
            // Shows the cover image first, falling back to the launcher drawable. The list
            // player's title, back button and progress views are hidden.
            videoPlayer.loadCoverImage(getItem(position).getVideo_thumb(), R.drawable.ic_launcher_foreground);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getBottonCurrentView().setVisibility(View.INVISIBLE);
            videoPlayer.getBottonpRogressView().setVisibility(View.INVISIBLE);
            videoPlayer.getBottonpTotalView().setVisibility(View.INVISIBLE);

            videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
            // Touch gestures are off, and the video loops and caches while playing. The play
            // position is the row's adapter position, which the library pairs with the play tag.
            videoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(getItem(position).getHref())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setLooping(true)
                    .setPlayTag(String.valueOf(playTag))
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .setAutoFullWithSize(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!videoPlayer.isIfCurrentIsFullscreen()) {
                                if (!StringUtils.isEmpty(getKey())) {
                                    CustomVideoManager.getCustomManager(getKey()).setNeedMute(true);
                                } else {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                                videoPlayer.findViewById(R.id.surface_container).setLayoutParams(new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                            }


                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                            if (!StringUtils.isEmpty(getKey())) {
                                CustomVideoManager.getCustomManager(getKey()).setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }

                        @Override
                        public void onClickBlank(String url, Object... objects) {
                            if (!videoPlayer.isIfCurrentIsFullscreen()) {
                                getOuterAdapter().startFullscreen(videoPlayer);
                            }
                            super.onClickBlank(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (!StringUtils.isEmpty(getKey())) {
                                CustomVideoManager.getCustomManager(getKey()).setNeedMute(true);
                            } else {
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onClickResume(String url, Object... objects) {
                            if (actionListener != null) {
                                actionListener.onVIDEODelete(getItem(position));
                            }
                            super.onClickResume(url, objects);
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            if (actionListener != null) {
                                actionListener.onVIDEODelete(getItem(position));
                            }
                            super.onClickStartIcon(url, objects);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {
                            if (actionListener != null) {
                                actionListener.onVIDEODelete(getItem(position));
                            }
                            super.onClickStartError(url, objects);
                        }
                    }).build(videoPlayer);

            // Stored after build() so the key belongs to the player just set up. With several
            // video rows, the last one bound decides which manager every row's callbacks mute or
            // unmute.
            key = videoPlayer.getKey();
        }

        /**
         * Lets the anonymous callback reach the adapter's startFullscreen without naming the outer
         * class.
         */
        final DynamicAdapter getOuterAdapter() {
            return DynamicAdapter.this;
        }
    }

    /**
     * Opens a window-level fullscreen copy of the given player in the adapter's context.
     */
    private void startFullscreen(StandardGSYVideoPlayer videoPlayer) {
        videoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    /**
     * Adds a voice clip to the text row: its length label and a play icon whose frame animation
     * follows the item's playing flag.
     */
    private final class VoiceViewHolder extends TextViewHolder {
        private LinearLayout voiceView;
        private ImageView voicePlayButton;
        private TextView voiceTimeView;

        private AnimationDrawable voiceAnimation;

        private VoiceViewHolder(@LayoutRes int resId) {
            super(resId);
            voiceView = findViewById(R.id.voice_view);
            voicePlayButton = findViewById(R.id.voice_play);
            voiceTimeView = findViewById(R.id.voice_time);
            // The cast needs the play icon's drawable to be an AnimationDrawable, or it throws. If
            // the icon has no drawable the field is null, which the bind code checks for.
            voiceAnimation = (AnimationDrawable) voicePlayButton.getDrawable();
        }

        /**
         * Hands the play icon and item to the listener, which controls playback. This row only
         * shows the animation from isVoicePlaying() on the next bind.
         */
        private void onVoiceClick(int position, View actionView) {
            if (actionListener != null) {
                actionListener.onVoiceClicks(voicePlayButton, getItem(position));
            }
        }

        @Override
        public void onBindView(int position) {
            super.onBindView(position);
            // The length is followed by an "s" suffix; for example, a length of 12 shows as "12s".
            voiceTimeView.setText(String.format("%ss", getItem(position).getLength()));
            voiceView.setOnClickListener(view -> onVoiceClick(position, view));
            if (getItem(position).isVoicePlaying()) {
                if (voiceAnimation != null) {
                    voiceAnimation.start();
                }
            } else {
                if (voiceAnimation != null) {
                    // Resets to the first frame before stopping, so a recycled row does not freeze
                    // on a mid-animation frame.
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                }
            }
        }
    }

    /**
     * Callbacks for the host screen: the voice clip's play icon with its post, and the post whose
     * video start controls were pressed.
     */
    public interface DynamicActionListener {
        void onVoiceClicks(ImageView voicePlayButton, DynamicBean dynamic);

        void onVIDEODelete(DynamicBean dynamic);
    }


}
