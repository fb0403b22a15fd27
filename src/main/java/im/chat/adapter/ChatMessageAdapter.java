/*
 * Shows a one-to-one chat as a list of messages with the newest first, choosing a row layout for
 * each message by its kind and sender. getItemViewType reads each message's raw IM message and
 * returns a number from 1 to 12: odd numbers for the other party, even numbers for the user's own
 * messages. onCreateViewHolder maps that number to a holder class and layout, and each holder's
 * onBindView fills its views. Outgoing messages are inserted at the top and sent through
 * ImManager, and the send result later updates the same bean. A single VoicePlayer and a single
 * looping ValueAnimator serve every voice row, so a tap on a voice row stops the current clip
 * before another one starts.
 */
package im.chat.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.qualerel.common.activity.ImagePreviewActivity;
import com.qualerel.common.bean.ChatReceiveGiftBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.im.R;
import com.qualerel.im.bean.ChatInfoBean;
import com.qualerel.im.bean.ImMessageBean;
import com.qualerel.im.custom.ChatVoiceLayout;
import com.qualerel.im.custom.MyImageView;

import app.im.ImManager;
import app.im.ImTimeUtils;
import app.media.util.GiftFormatUtils;
import app.media.util.Md5Utils;
import app.viewpager.BaseRecyclerAdapter;

import app.chat.ChatMessageRenderer;
import app.chat.VoicePlayer;

import app.config.AppConfig;

import app.bean.LocationInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Extends BaseRecyclerAdapter, whose getData list holds the beans. Index 0 holds the newest
 * message, because new rows are always added there.
 */
public class ChatMessageAdapter extends BaseRecyclerAdapter<ImMessageBean> {

    /**
     * 语音播放相关
     */
    private VoicePlayer voicePlayer;
    /**
     * Holds the message whose clip was last started. onVoiceClick compares it by reference, so a
     * second tap on the same row stops playback instead of restarting it. It is not cleared when
     * playback stops, so onVoiceClick also checks voicePlayer.isStarted().
     */
    private ImMessageBean playingBean;
    /**
     * Runs from 0 to 900 and is shared by all voice rows. updateVoiceAnimation divides the value
     * by 300 to pick a frame, so one cycle steps the voice icon through frames 0, 1 and 2.
     */
    private ValueAnimator voiceAnimator = ValueAnimator.ofFloat(0f, 900f);
    /**
     * Holds the key and secret used for the static map images built in LocationMessageViewHolder.
     * Both are read once, in the constructor. The secret only goes into the signed string and
     * never into the requested URL.
     */
    private String txMapAppKey;
    private String txMapAppSecret;

    /**
     * Sets up the shared animator. Linear timing gives the three frames equal time, a repeat count
     * of -1 loops it without end, and RESTART makes each 700 ms cycle jump back to frame 0.
     */
    public ChatMessageAdapter(Context context) {
        super(context);
        voicePlayer = new VoicePlayer(getContext());
        voiceAnimator.setInterpolator(new LinearInterpolator());
        voiceAnimator.setDuration(700);
        voiceAnimator.setRepeatCount(-1);
        voiceAnimator.setRepeatMode(ValueAnimator.RESTART);

        txMapAppKey = AppConfig.getInstance().getTxMapAppKey();
        txMapAppSecret = AppConfig.getInstance().getTxMapAppSecret();
    }

    /**
     * 插入一条消息
     */
    public int insertItem(ImMessageBean bean) {
        // Returns -1 and changes nothing when the list or the bean is missing. Otherwise the new
        // row always goes to index 0, the adapter is told about the insert there and the list
        // scrolls to it, so a successful call always returns 0.
        if (getData() == null || bean == null) {
            return -1;
        }
        int pos = 0;
        getData().add(0, bean);
        notifyItemInserted(pos);
        getRecyclerView().scrollToPosition(0);
        return pos;
    }

    /**
     * 发送一条消息
     */
    public void insertSelfItem(ImMessageBean bean) {
        // The loading flag is set before the insert, so the row's first bind in a self-message
        // holder already shows the progress view.
        bean.setLoading(true);
        int pos = insertItem(bean);
        if (pos == -1) {
            return;
        }
        // The row is looked up again by its bean when the result arrives, because rows inserted
        // before the callback arrives shift the list.
        ImManager.getInstance().sendMessage(pos, bean.getUid(), bean, 0, (p, timMessage, success) -> onSendResult(getData().indexOf(bean), timMessage, success));
    }

    /**
     * Clears the loading flag, stores the raw message returned by the send (its status and
     * timestamp are read on later binds), marks a failure and rebinds the row. The range check
     * drops results for a bean that is no longer in the list, for which indexOf gave -1.
     */
    private void onSendResult(int pos, V2TIMMessage timMessage, boolean success) {
        if (pos > -1 && pos < getData().size()) {
            getItem(pos).setLoading(false);
            if (timMessage != null) {
                getItem(pos).setTimRawMessage(timMessage);
            }
            if (!success) {
                getItem(pos).setSendFail(true);
            }
            notifyItemChanged(pos);
        }
    }


    /**
     * Turns the animator value into a frame index by integer division. Values 0 to 299 give frame
     * 0, 300 to 599 give 1, 600 to 899 give 2, and exactly 900 gives 3.
     */
    private static void updateVoiceAnimation(ChatVoiceLayout voiceLayout, ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        if (null != voiceLayout) {
            voiceLayout.animate((int) (value / 300f));
        }
    }

    /**
     * Recreates the player if it is null, then attaches an update listener that drives the given
     * layout. Next it starts the looping animator and plays the file by its absolute path, so
     * voiceFile must not be null. When the player reports its action, animation and playback stop
     * together. Each call adds one more listener, and stopVoiceCallback removes them all, so an
     * earlier row stops animating once playback is stopped.
     */
    public void startVoicePlay(File voiceFile, ChatVoiceLayout voiceLayout) {
        if (voicePlayer == null) {
            voicePlayer = new VoicePlayer(getContext());
        }

        voiceAnimator.addUpdateListener((valueAnimator) -> {
            updateVoiceAnimation(voiceLayout, valueAnimator);
        });

        if (voiceAnimator != null) {
            voiceAnimator.start();
        }

        // 设置播放监听
        voicePlayer.setActionListener(() -> {
            stopVoicePlayback();
        });

        // 开始播放
        voicePlayer.startPlay(voiceFile.getAbsolutePath());
    }


    /**
     * Each type number picks a holder class. For the paired holders it also picks a left or right
     * layout and a side flag: 0 for the other party, 1 for the user's own message. getItemViewType
     * only returns 1 to 12, so this adapter's own types never reach the null default.
     */
    @Override
    public BaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TextMessageViewHolder();
            case 2:
                return new SelfTextMessageViewHolder();
            case 3:
                return new ImageMessageViewHolder();
            case 4:
                return new SelfImageMessageViewHolder();
            case 5:
                return new VoiceMessageViewHolder(R.layout.item_chat_voice_left, 0);
            case 6:
                return new VoiceMessageViewHolder(R.layout.item_chat_voice_right, 1);
            case 7:
                return new LocationMessageViewHolder(R.layout.item_chat_location_left, 0);
            case 8:
                return new LocationMessageViewHolder(R.layout.item_chat_location_right, 1);
            case 9:
                return new GiftMessageViewHolder(R.layout.item_chat_gift_left, 0);
            case 10:
                return new GiftMessageViewHolder(R.layout.item_chat_gift_right, 1);
            case 11:
                return new ChatInfoMessageViewHolder(R.layout.item_chat_chat_left, 0);
            case 12:
                return new ChatInfoMessageViewHolder(R.layout.item_chat_chat_right, 1);
            default:
                return null;
        }
    }

    /**
     * Reads the raw message of every row; the type depends on the element kind and on isSelf. A
     * custom element carries a UTF-8 JSON payload whose "method" field selects the row. "sendgift"
     * gives the gift rows (9/10), and "call" or "livehandle" give the call-info rows (11/12); for
     * example, a {"method":"sendgift"} payload sent by this user gives 10. Text, image, sound and
     * location elements give 1/2, 3/4, 5/6 and 7/8.
     */
    @Override
    public int getItemViewType(int position) {
        V2TIMMessage timRawMessage = getItem(position).getTimRawMessage();
        int elemType = timRawMessage.getElemType();
        if (elemType == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM) {
            //自定义消息处理 ：直播间状态处理：通话、礼物；
            V2TIMCustomElem customElem = timRawMessage.getCustomElem();
            // An empty payload skips parsing and falls through to the text row at the end.
            String data = new String(customElem.getData(), StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(data)) {
                // A payload that is not valid JSON or has an unknown method falls through to the
                // text types below.
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(data);
                } catch (Exception e) {
                    jsonObject = null;
                }
                //礼物消息
                if (jsonObject != null) {
                    String method = jsonObject.getString("method");
                    if ("sendgift".equals(method)) {
                        if (timRawMessage.isSelf()) {
                            return 10;
                        }
                        return 9;
                    } else if ("call".equals(method) || "livehandle".equals(method)) {
                        //通话状态
                        if (timRawMessage.isSelf()) {
                            return 12;
                        }
                        return 11;
                    }
                }
            }
        } else {
            //自定义消息中不能解析或不太支持的消息解析类型 ：
            //文本
            if (elemType == V2TIMElem.V2TIM_ELEM_TYPE_TEXT) {
                if (timRawMessage.isSelf()) {
                    return 2;
                }
                return 1;
            }
            //图片
            if (elemType == V2TIMElem.V2TIM_ELEM_TYPE_IMAGE) {
                if (timRawMessage.isSelf()) {
                    return 4;
                }
                return 3;
            }
            //语音
            if (elemType == V2TIMElem.V2TIM_ELEM_TYPE_SOUND) {
                if (timRawMessage.isSelf()) {
                    return 6;
                }
                return 5;
            }
            //定位
            if (elemType == V2TIMElem.V2TIM_ELEM_TYPE_LOCATION) {
                if (timRawMessage.isSelf()) {
                    return 8;
                }
                return 7;
            }
        }

        // This is the fallback for unmatched custom payloads and for other element kinds.
        // TextMessageViewHolder hides its text view when the message has no text element.
        if (timRawMessage.isSelf()) {
            return 2;
        }
        return 1;
    }

    /**
     * Used as the player's action listener; it only forwards to stopVoiceCallback.
     */
    private void stopVoicePlayback() {
        stopVoiceCallback();
    }

    /**
     * Removes every update listener before ending the animator. ValueAnimator.end() pushes the
     * final value to any listener still attached, so removing them first keeps a voice layout from
     * receiving that last frame. The player is stopped afterwards. onVoiceClick calls this before
     * any new clip starts.
     */
    void stopVoiceCallback() {
        if (voiceAnimator != null) {
            voiceAnimator.removeAllUpdateListeners();
            voiceAnimator.end();
        }
        if (null != voicePlayer) {
            voicePlayer.stopPlay();
        }
    }


    /***********************************************ViewHolder******************************************************************/

    private class BaseMessageViewHolder extends BaseItemHolder {

        /**
         * Assigned right after the BaseItemHolder constructor returns and before the constructor
         * body runs. This lets the findViewById calls here and in subclass constructors use it.
         */
        final View rootView = getItemView();
        ImageView avatarView;
        TextView timeView;

        private BaseMessageViewHolder(@LayoutRes int holderViewRes) {
            super(holderViewRes);
            avatarView = (ImageView) rootView.findViewById(R.id.avatar);
            timeView = (TextView) rootView.findViewById(R.id.time);
        }

        @Override
        public void onBindView(int position) {
            // Loads the avatar from the raw message's face URL, then sets and shows or hides the
            // time label by comparing this row with the row before it in the list.
            String url = getItem(position).getTimRawMessage().getFaceUrl();
            ImgLoader.display(getContext(), url, avatarView);
            // Timestamps are in seconds and are converted to milliseconds. The first row compares
            // against 0. The time label is shown only when ImTimeUtils.isCloseEnough(cur, pre) is
            // false.
            long pre = position == 0 ? 0 : getItem(position - 1).getTimRawMessage().getTimestamp() * 1000;
            long cur = getItem(position).getTimRawMessage().getTimestamp() * 1000;
            timeView.setText(ImTimeUtils.getTimestampString(cur));
            if (ImTimeUtils.isCloseEnough(cur, pre)) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * type 1 文字消息
     */
    private class TextMessageViewHolder extends BaseMessageViewHolder {

        TextView textView;

        private TextMessageViewHolder() {
            super(R.layout.item_chat_text_left);
            textView = (TextView) rootView.findViewById(R.id.text);
        }

        /**
         * Lets SelfTextMessageViewHolder reuse this binding with the right-side layout, which must
         * also contain a view with the id text.
         */
        private TextMessageViewHolder(@LayoutRes int layoutRes) {
            super(layoutRes);
            textView = (TextView) rootView.findViewById(R.id.text);
        }

        /**
         * Shows the text only when the raw message has a text element with non-null text. The text
         * goes through ChatMessageRenderer before display; in every other case the view is hidden.
         */
        @Override
        public void onBindView(int position) {
            ImMessageBean bean = getItem(position);
            if (bean != null && bean.getTimRawMessage() != null && bean.getTimRawMessage().getTextElem() != null && bean.getTimRawMessage().getTextElem().getText() != null) {
                textView.setVisibility(View.VISIBLE);
                //绑定内容
                String msg = bean.getTimRawMessage().getTextElem().getText();
                textView.setText(ChatMessageRenderer.renderChatMessage(msg));
            } else {
                textView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * type 2 自己的文字消息
     */
    private final class SelfTextMessageViewHolder extends TextMessageViewHolder {
        View loadingView;
        View failIcon;

        private SelfTextMessageViewHolder() {
            super(R.layout.item_chat_text_right);
            loadingView = rootView.findViewById(R.id.loading);
            failIcon = rootView.findViewById(R.id.icon_fail);
        }

        /**
         * Adds the send state on top of the text binding. The spinner follows the bean's loading
         * flag, which is set in insertSelfItem and cleared in onSendResult. The fail icon follows
         * a raw message status of 3, not the bean's fail flag.
         */
        @Override
        public void onBindView(int position) {
            super.onBindView(position);
            loadingView.setVisibility(getItem(position).isLoading() ? View.VISIBLE : View.GONE);
            failIcon.setVisibility(getItem(position).getTimRawMessage().getStatus() == 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * type 3 图片消息
     */
    private class ImageMessageViewHolder extends BaseMessageViewHolder {

        MyImageView imageView;
        CommonCallback<File> imageCallback;

        private ImageMessageViewHolder() {
            super(R.layout.item_chat_image_left);
            imageView = (MyImageView) rootView.findViewById(R.id.img);
        }

        private ImageMessageViewHolder(@LayoutRes int layoutRes) {
            super(layoutRes);
            imageView = (MyImageView) rootView.findViewById(R.id.img);
        }

        /**
         * Opens the preview only once the image file is cached on the bean. A tap before the
         * download finishes does nothing.
         */
        private void openPreview(int position, View v) {
            ImMessageBean bean = getItem(position);
            if (bean.getImageFile() == null) {
                return;
            }
            ImagePreviewActivity.start(getContext(), bean.getImageFile().getAbsolutePath());
        }

        @Override
        public void onBindView(int position) {
            // A row without an image element hides the image view and returns before any listener
            // or load is set up.
            ImMessageBean bean = getItem(position);
            if (bean == null || bean.getTimRawMessage() == null || bean.getTimRawMessage().getImageElem() == null) {
                imageView.setVisibility(View.GONE);
                return;
            }

            imageView.setImMessageBean(bean);
            //bind
            imageView.setOnClickListener(v -> {
                openPreview(position, v);
            });

            File file = getItem(position).getImageFile();
            // A new callback is made on each bind. It caches the file on the bound bean when the
            // download finishes and shows it only if this holder has not been rebound since.
            imageCallback = new CommonCallback<File>() {
                @Override
                public void callback(File data) {
                    if (data != null) {
                        bean.setImageFile(data);
                        if (imageCallback == this && imageView != null) {
                            imageView.setFile(data);
                            ImgLoader.display(getContext(), data, imageView);
                        }
                    }
                }
            };
            // A cached file is shown at once. Otherwise ImManager fetches the file and reports it
            // to imageCallback.
            if (file != null) {
                imageView.setFile(file);
                ImgLoader.display(getContext(), file, imageView);
            } else {
                ImManager.getInstance().displayImageFile(getContext(), getItem(position), imageCallback);
            }
        }


    }

    /**
     * type 4 自己图片消息
     */
    private final class SelfImageMessageViewHolder extends ImageMessageViewHolder {

        View loadingView;
        View failIcon;

        private SelfImageMessageViewHolder() {
            super(R.layout.item_chat_image_right);
            loadingView = rootView.findViewById(R.id.loading);
            failIcon = rootView.findViewById(R.id.icon_fail);
        }

        @Override
        public void onBindView(int position) {
            // Applies the same send-state rule as the self text row: the spinner follows the
            // loading flag and the fail icon shows for raw status 3.
            super.onBindView(position);
            loadingView.setVisibility(getItem(position).isLoading() ? View.VISIBLE : View.GONE);
            failIcon.setVisibility(getItem(position).getTimRawMessage().getStatus() == 3 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * type 5 6 语音消息
     */
    private class VoiceMessageViewHolder extends BaseMessageViewHolder {

        View redPoint;
        View bubbleLayout;
        ChatVoiceLayout voiceLayout;
        /**
         * 0 selects the left layout and 1 the right. Only 1 looks up the fail and loading views,
         * so for 0 they stay null and are only used under a viewType == 1 check.
         */
        int viewType;

        /**
         * 自己发送的消息，有状态背景
         */
        View failIcon;
        View loadingView;

        private VoiceMessageViewHolder(@LayoutRes int layoutRes, int viewType) {
            super(layoutRes);
            this.viewType = viewType;
            redPoint = rootView.findViewById(R.id.red_point);
            bubbleLayout = rootView.findViewById(R.id.bubbleLayout);
            voiceLayout = (ChatVoiceLayout) rootView.findViewById(R.id.voice);

            if (viewType == 1) {
                failIcon = rootView.findViewById(R.id.icon_fail);
                loadingView = rootView.findViewById(R.id.loading);
            }
        }

        /**
         * 刷新当前位置数据
         */
        private void refreshItem(int position) {
            // With a non-null payload, RecyclerView's default item animator rebinds the same
            // holder in place instead of cross-fading a copy.
            notifyItemChanged(position, "payload");
        }


        /**
         * A tap on the row whose clip is playing stops it. A tap on any other row stops the
         * current clip, records the new bean, fetches its voice file asynchronously and starts
         * playback in the callback. It also marks the message read and then rebinds the row so the
         * red dot goes away.
         */
        private void onVoiceClick(int position, View view) {

            voiceLayout.cancelAnim();
            //当前如果正在播放，就直接停止播放
            if (voicePlayer != null && voicePlayer.isStarted() && playingBean == getItem(position)) {
                stopVoiceCallback();
                return;
            }

            stopVoiceCallback();
            playingBean = getItem(position);

            //开始播放
            ImManager.getInstance().getVoiceFile(getItem(position), new CommonCallback<File>() {
                @Override
                public void callback(File data) {
                    startVoicePlay(data, voiceLayout);
                }
            });

            //已读
            ImManager.getInstance().setVoiceMsgHasRead(getItem(position), () -> {
                refreshItem(position);
            });

        }

        @Override
        public void onBindView(int position) {

            // The tag and bean record which row and message this recycled layout currently shows.
            voiceLayout.setTag(position);
            voiceLayout.setImMessageBean(getItem(position));
            voiceLayout.setDuration(getItem(position).getVoiceDuration());
            // The red dot stays visible until the message is marked read, which onVoiceClick does
            // on the first tap.
            redPoint.setVisibility(getItem(position).isRead() ? View.GONE : View.VISIBLE);

            bubbleLayout.setOnClickListener((view) -> {
                onVoiceClick(position, view);
            });

            // Only the right-side layout has send-state views; the loading flag and a raw status
            // of 3 drive them as in the other self rows.
            if (viewType == 1) {
                loadingView.setVisibility(getItem(position).isLoading() ? View.VISIBLE : View.GONE);
                failIcon.setVisibility((getItem(position).getTimRawMessage().getStatus() == 3) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * type 7 8 位置消息
     */
    private class LocationMessageViewHolder extends BaseMessageViewHolder {

        TextView titleView;
        TextView addressView;
        ImageView mapView;
        int viewType;
        View failIcon;
        View loadingView;

        private LocationMessageViewHolder(@LayoutRes int layoutRes, int viewType) {
            super(layoutRes);
            this.viewType = viewType;
            titleView = (TextView) rootView.findViewById(R.id.title);
            addressView = (TextView) rootView.findViewById(R.id.address);
            mapView = (ImageView) rootView.findViewById(R.id.map);
            if (viewType == 1) {
                failIcon = rootView.findViewById(R.id.icon_fail);
                loadingView = rootView.findViewById(R.id.loading);
            }
        }

        @Override
        public void onBindView(int position) {

            // Location data comes from ImManager. When there is none, the method returns without
            // binding any view.
            LocationInfo bean = ImManager.getInstance().getMessageLocation(getItem(position));
            if (bean == null) {
                return;
            }

            // The address string is itself JSON, with "name" shown as the title and "info" as the
            // address line. Anything that cannot be parsed, including a missing address, clears
            // both.
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(bean.getAddress());
                titleView.setText(jsonObject.getString("name"));
                addressView.setText(jsonObject.getString("info"));
            } catch (Exception e) {
                titleView.setText("");
                addressView.setText("");
            }

            // A zoom outside 4 to 18 falls back to 16: 0 or 20 becomes 16, while 12 is kept.
            int zoom = bean.getZoom();
            if (zoom > 18 || zoom < 4) {
                zoom = 16;
            }

            double lat = bean.getLat();
            double lng = bean.getLng();
            // The signature is the MD5 of the request path with its parameters in alphabetical
            // order (center, key, scale, size, zoom) and the secret appended. For lat 31.2, lng
            // 121.4 and zoom 16, the signed string is "/ws/staticmap/v2/?center=31.2,121.4&key=" +
            // key + "&scale=2&size=200*120&zoom=16" + secret. The requested URL lists the same
            // values in another order, adds sig and leaves out the secret.
            String srcString = "/ws/staticmap/v2/?center=" + lat + "," + lng + "&key=" + txMapAppKey + "&scale=2&size=200*120&zoom=" + zoom + txMapAppSecret;
            String sigString = Md5Utils.getMD5(srcString);
            String url = "https://apis.map.qq.com/ws/staticmap/v2/?center=" + lat + "," + lng + "&size=200*120&scale=2&zoom=" + zoom
                    + "&key=" + txMapAppKey + "&sig=" + sigString;
            ImgLoader.display(getContext(), url, mapView);

            if (viewType == 1) {
                loadingView.setVisibility(getItem(position).isLoading() ? View.VISIBLE : View.GONE);
                failIcon.setVisibility((getItem(position).getTimRawMessage().getStatus() == 3) ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Renders the rows for custom payloads whose method is "sendgift". The gift data comes from
     * ImMessageBean.getGiftBean, and a missing bean leaves the row unbound.
     */
    private class GiftMessageViewHolder extends BaseMessageViewHolder {

        ImageView giftIcon;
        TextView giftNameView;
        TextView giftCountView;
        int viewType;
        /**
         * 自己发送的消息，有状态背景
         */
        View failIcon;
        View loadingView;

        private GiftMessageViewHolder(@LayoutRes int layoutRes, int viewType) {
            super(layoutRes);
            this.viewType = viewType;
            giftIcon = (ImageView) rootView.findViewById(R.id.gift_icon);
            giftNameView = (TextView) rootView.findViewById(R.id.gift_name);
            giftCountView = (TextView) rootView.findViewById(R.id.gift_count);
            if (viewType == 1) {
                failIcon = rootView.findViewById(R.id.icon_fail);
                loadingView = rootView.findViewById(R.id.loading);
            }
        }

        @Override
        public void onBindView(int position) {

            ChatReceiveGiftBean bean = getItem(position).getGiftBean();
            if (bean == null) {
                return;
            }
            ImgLoader.display(getContext(), bean.getGiftIcon(), giftIcon);

            giftNameView.setText(bean.getGiftName());

            giftCountView.setText(GiftFormatUtils.renderGiftCount2(bean.getGiftCount()));

            // The send state is set only when the gift bean exists, because the method returns
            // earlier when it is null.
            if (viewType == 1) {
                loadingView.setVisibility(getItem(position).isLoading() ? View.VISIBLE : View.GONE);
                failIcon.setVisibility((getItem(position).getTimRawMessage().getStatus() == 3) ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Renders the rows for custom payloads whose method is "call" or "livehandle". The text and
     * icon come from the message's ChatInfoBean.
     */
    private class ChatInfoMessageViewHolder extends BaseMessageViewHolder {

        TextView textView;
        ImageView iconView;
        int viewType;
        /**
         * 自己发送的消息，有状态背景
         */
        View failIcon;
        View loadingView;

        private ChatInfoMessageViewHolder(@LayoutRes int layoutRes, int viewType) {
            super(layoutRes);
            this.viewType = viewType;
            textView = (TextView) rootView.findViewById(R.id.text);
            iconView = (ImageView) rootView.findViewById(R.id.icon);
            if (viewType == 1) {
                failIcon = rootView.findViewById(R.id.icon_fail);
                loadingView = rootView.findViewById(R.id.loading);
            }
        }

        @Override
        public void onBindView(int position) {
            ChatInfoBean bean = getItem(position).getChatInfoBean();
            if (bean != null) {
                textView.setText(bean.getContent());
                boolean isSelf = getItem(position).getTimRawMessage().isSelf();
                // Type 1 picks the video icon and any other value the voice icon. The _1 icons go
                // with the user's own rows and the _2 icons with the other party's.
                if (bean.getType() == 1) {
                    iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), isSelf ? R.mipmap.icon_chat_video_1 : R.mipmap.icon_chat_video_2));
                } else {
                    iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), isSelf ? R.mipmap.icon_chat_voice_1 : R.mipmap.icon_chat_voice_2));
                }
            }

            // The send state is updated even when the ChatInfoBean is null, unlike in the gift
            // row.
            if (viewType == 1) {
                loadingView.setVisibility(getItem(position).isLoading() ? View.VISIBLE : View.GONE);
                failIcon.setVisibility((getItem(position).getTimRawMessage().getStatus() == 3) ? View.VISIBLE : View.GONE);
            }

        }
    }


}
