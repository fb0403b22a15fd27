/*
 * Shows another user's profile, keyed by the "toUid" intent extra, and lets the viewer follow
 * them, start a video or voice chat, greet them, block them or edit a remark name. initView binds
 * the views, sets up three horizontal lists and requests the profile. The response is parsed into
 * userBean, which bindUserData spreads across the views; onClick ignores taps until it arrives.
 * Remark changes are saved over HTTP and broadcast as a RemarksEvent, which this screen also
 * receives and answers by fetching the profile again. Scrolling swaps the title bar between two
 * styles, and choosing a wall item drives a video background controller.
 */
package com.qualerel.main.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.ImagePreviewActivity;
import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.dynamic.activity.AbsDynamicActivity;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.main.R;
import com.qualerel.main.bean.WallBean;
import com.qualerel.main.views.VideoBgController;

import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.ResultCallback;
import app.media.util.ToastUtils;

import adapters.AlbumAdapter;
import adapters.TrendsAdapter;
import adapters.WallAdapter;

import app.dialog.BaseDialog;
import app.dialog.ListDialog;
import app.dialog.RemarksDialog;

import app.upload.ChatRequestApi;

import event.RemarksEvent;
import app.chat.ChatHelper;
import app.api.UserApi;
import app.config.AppConfig;
import app.chat.ChatApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this router path, so other screens open it by path and pass the target user id
 * as the "toUid" extra.
 */
@Route(path = "/main/UserHomeActivity")
public class UserHomeActivityText extends AbsDynamicActivity implements View.OnScrollChangeListener {

    private DrawableTextView nameView;
    private DrawableTextView cityView;
    private TextView  idView;
    private TextView  remarksView;
    private ImageView backButton;
    private ImageView moreButton;
    private DrawableTextView videoButton;
    private DrawableTextView voiceButton;
    private DrawableTextView attentionButton;
    private LinearLayout sayHelloLayout;
    private RelativeLayout bottomView;
    private TextView lastOnlineTimeView;
    private ConstraintLayout latestNewsView;
    private DrawableTextView moreDynamicButton;
    private TextView personalAuthView;
    private DrawableTextView authIconView;
    private RecyclerView latestNewsRecycler;
    private TextView signatureView;
    private TextView ageView;
    private TextView weightView;
    private TextView emotionView;
    private TextView heightView;
    private TextView educationView;
    private TextView careerView;
    private TextView incomeView;
    private LinearLayout albumView;
    private RecyclerView albumRecycler;
    private NestedScrollView scrollView;
    private View titleBar;
    private TextView titleView;

    /**
     * Id of the profile being shown, read once from the intent; the profile, follow, block and
     * remarks requests are all sent for this id.
     */
    private String uid;
    private ViewGroup userBgView;
    private RecyclerView bgRecycler;
    /**
     * Plays the selected wall item inside userBgView; created in initRecyclers, so it stays null
     * if initView returns early, which showWalls and setVideoPause check for.
     */
    private VideoBgController videoBgController;
    private WallAdapter bgAdapter;
    private TrendsAdapter latestNewsAdapter;
    private AlbumAdapter photoAdapter;
    /**
     * Created lazily on the first video or voice tap, after permissions are granted, and reused
     * for later calls.
     */
    ChatHelper chatHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        // An empty or missing id closes the screen before any view is bound, so no request is
        // made.
        this.uid = getIntent().getStringExtra("toUid");
        if (TextUtils.isEmpty(this.uid)) {
            finish();
            return;
        }

        titleBar = findViewById(R.id.common_title);
        titleView = findViewById(R.id.titleView);
        setTitleBar(titleBar);
        nameView = findViewById(R.id.name);
        cityView = findViewById(R.id.city);
        idView = findViewById(R.id.id_val);
        remarksView = findViewById(R.id.remarks_val);
        backButton = findViewById(R.id.btn_back);
        moreButton = findViewById(R.id.btn_option_more);
        videoButton = findViewById(R.id.video);
        voiceButton = findViewById(R.id.voice);
        attentionButton = findViewById(R.id.atten);
        sayHelloLayout = findViewById(R.id.say_hello);
        bottomView = findViewById(R.id.botton_view);
        lastOnlineTimeView = findViewById(R.id.last_online_time);
        latestNewsView = findViewById(R.id.latest_news_view);
        moreDynamicButton = findViewById(R.id.more);
        personalAuthView = findViewById(R.id.personal_authentication);
        authIconView = findViewById(R.id.authentication_icon);
        latestNewsRecycler = findViewById(R.id.latest_news_recycler);
        signatureView = findViewById(R.id.signature);
        ageView = findViewById(R.id.user_age);
        weightView = findViewById(R.id.user_weight);
        emotionView = findViewById(R.id.user_emotion);
        heightView = findViewById(R.id.user_height);
        educationView = findViewById(R.id.user_education);
        careerView = findViewById(R.id.user_career);
        incomeView = findViewById(R.id.user_monthly_income);
        albumView = findViewById(R.id.alumb_view);
        albumRecycler = findViewById(R.id.alumb_recycler);
        scrollView = findViewById(R.id.NestedScrollView);

        // Viewing one's own profile hides the bottom action bar and the more button, leaving no
        // follow, chat or block actions.
        boolean isMe = uid.equals(AppConfig.getInstance().getUid());
        bottomView.setVisibility(isMe ? View.GONE : View.VISIBLE);

        idView.setOnClickListener(this);
        remarksView.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        sayHelloLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        moreDynamicButton.setOnClickListener(this);

        // Starts with the light icon set that matches the unscrolled title style, the same set
        // onScrollChange restores below its threshold.
        backButton.setImageDrawable(getDrawable(R.mipmap.ic_user_home_back1));
        moreButton.setVisibility(isMe ? View.GONE : View.VISIBLE);
        moreButton.setImageDrawable(getDrawable(R.mipmap.ic_user_home_more1));

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Lists and adapters must exist before loadUserHome, because its callback fills them
        // through bindUserData.
        initRecyclers();
        loadUserHome();

        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // userBean is null until the profile response is bound, so taps before that are dropped.
        if (userBean == null) {
            return;
        }

        if (v.getId() == R.id.id_val) {
            copyToClipboard(userBean.getId());
        }

        if (v.getId() == R.id.remarks_val) {
            // 修改备注
            new RemarksDialog(mContext).setContent(userBean.getRemarks())
                    .setTitle(com.qualerel.im.R.string.modify_remarks)
                    .setMessageHint("请输入备注名称")
                    .setListener((dialog, remarks) -> saveRemarks(dialog, remarks))
                    .show();
        }

        if (v.getId() == R.id.more) {
            // Opens this user's posts with a title formatted from the dynamic_mys string and the
            // nickname.
            MyDynamicActivity.forward(mContext, userBean.getId(), String.format(ResourceUtil.getString(R.string.dynamic_mys),userBean.getUserNiceName()));
        }

        if (v.getId() == R.id.video) {
            // The chat starts only after storage, camera and audio permissions are granted; the
            // succeed callback then checks chat status with type 1 for video.
            new PermissionHelper2().getPermissions(mContext, PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    if(chatHelper==null){
                        chatHelper = new ChatHelper(mContext);
                    }
                    chatHelper.checkChatStatus(userBean.getId(), 1, userBean);
                }
            });
        }

        if (v.getId() == R.id.voice) {
            new PermissionHelper2().getPermissions(mContext, PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    if(chatHelper==null){
                        chatHelper=new ChatHelper(mContext);
                    }
                    // Same flow as the video button, with type 2 for voice.
                    chatHelper.checkChatStatus(userBean.getId(), 2, userBean);
                }
            });
        }

        if (v.getId() == R.id.atten) {
            toggleAttention();
        }

        if (v.getId() == R.id.say_hello) {

            // Passes the follow and block flags so the chat screen opens with the current
            // relationship state.
            ChatRoomActivity.forward(mContext, userBean, userBean.isFollowing(), userBean.isBlacking(), true);
        }

        if (v.getId() == R.id.btn_option_more) {
            showMoreMenu();
        }
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "text" and confirms with a
     * toast.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show(getString(R.string.copy_success));
    }

    /**
     * Sends a follow toggle for uid; the returned status is stored in userBean, and status 1 or 2
     * counts as followed, so 2 shows the followed icon and 0 the unfollowed one.
     */
    private void toggleAttention() {
        CommonHttpUtil.setAttention(uid, new CommonCallback<Integer>() {

            @Override
            public void callback(Integer status) {
                userBean.setAttent(status);
                setFollow(status == 1 || status == 2);
            }
        });
    }

    /**
     * Only a zero code with at least one info entry is bound, using the first entry as the JSON
     * object; any other reply leaves the page as it was.
     */
    private void loadUserHome(){
        UserApi.getUserHome(uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    bindUserData(JSON.parseObject(info[0]));
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initRecyclers() {
        // The wall list feeds the video background, which the controller renders into user_bg.
        userBgView = findViewById(R.id.user_bg);
        bgRecycler = findViewById(R.id.bg_recycler);
        videoBgController = new VideoBgController(mContext, userBgView);
        bgRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // One 8 by 8 spacing decoration that only sets offsets without drawing, shared by all
        // three lists.
        SpaceItemDecoration space = new SpaceItemDecoration(mContext, RecyclerView.HORIZONTAL, 8, 8);
        space.setOnlySetItemOffsetsButNoDraw(true);
        bgRecycler.addItemDecoration(space);
        bgAdapter = new WallAdapter(this);
        bgAdapter.setOnItemClickListener(this::onBgItemClick);
        bgRecycler.setAdapter(bgAdapter);

        latestNewsRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        latestNewsRecycler.addItemDecoration(space);
        latestNewsAdapter = new TrendsAdapter(this);
        latestNewsAdapter.setOnItemClickListener(this::onLatestNewsItemClick);
        latestNewsRecycler.setAdapter(latestNewsAdapter);

        albumRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        albumRecycler.addItemDecoration(space);
        photoAdapter = new AlbumAdapter(this);
        photoAdapter.setOnItemClickListener(this::onPhotoItemClick);
        albumRecycler.setAdapter(photoAdapter);

        // The guard keeps a second call from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Marks the tapped item selected, redraws the whole list to move the highlight, and loads that
     * item into the background; only the first item keeps playback running, so position 2 pauses
     * and position 0 resumes.
     */
    private void onBgItemClick(RecyclerView recyclerView, View view, int position) {
        bgAdapter.setSelection(position);
        bgAdapter.notifyDataSetChanged();
        videoBgController.loadData(bgAdapter.getItem(position));
        setVideoPause(position != 0);
    }

    private void onLatestNewsItemClick(RecyclerView recyclerView, View view, int position) {
        // Previews the post images starting at the tapped index.
        ImagePreviewActivity.start(mContext, latestNewsAdapter.getData(), position);
    }

    /**
     * Collects each album photo's thumbnail in adapter order, so the list index matches the tapped
     * position.
     */
    private void onPhotoItemClick(RecyclerView recyclerView, View view, int position) {
        List<String> urls = new ArrayList<>();
        for (PhotoBean photoBean : photoAdapter.getData()) {
            urls.add(photoBean.getThumb());
        }
        ImagePreviewActivity.start(mContext, urls, position);
    }

    /**
     * Sends the remark for uid; on code 0 it closes the dialog, updates userBean and the label,
     * and posts a RemarksEvent carrying uid and remark so subscribers, this screen included, can
     * refresh. The server message is shown as a toast on success and failure alike.
     */
    private void saveRemarks(BaseDialog dialog, String remarks) {
        CommonHttpUtil.setRemarks(uid, remarks, new HttpCallback(){

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    dialog.dismiss();
                    userBean.setRemarks(remarks);
                    remarksView.setText(userBean.getRemarksVal());

                    RemarksEvent event = new RemarksEvent();
                    event.setTouid(uid);
                    event.setRemarks(remarks);
                    EventBus.getDefault().post(event);
                }
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Builds a two-entry menu: index 0 is the block label and index 1 the remarks label, both
     * string resources chosen by userBean, which onSelectOption matches by position.
     */
    private void showMoreMenu() {
        if (userBean == null) return;

        List<String> datas = Arrays.asList(
                getString(userBean.getBlackingString()),
                getString(userBean.getRemarksEnd()));
        new ListDialog(this)
                .setList(datas)
                .setListener((dialog, index, str) -> onSelectOption(this, dialog, index, str))
                .show();
    }

    /**
     * The more menu's choice: index 0 toggles blocking, any other index edits the remarks.
     */
    static void onSelectOption(UserHomeActivityText activity, BaseDialog dialog, int index, String str) {
        if (index == 0) {
            // The returned block value is stored on userBean when it still exists, so the menu
            // label reflects it the next time the menu opens.
            CommonHttpUtil.setBlack(activity.uid, new CommonCallback<Integer>() {
                @Override
                public void callback(Integer i) {
                    if (activity.userBean != null) {
                        activity.userBean.setIsblack(i);
                    }
                }
            });
        } else {
            // Opens the same remarks dialog as tapping the remark label, prefilled with the
            // current remark.
            new RemarksDialog(activity.mContext).setContent(activity.userBean.getRemarks())
                    .setTitle(com.qualerel.im.R.string.modify_remarks)
                    .setMessageHint("请输入备注名称")
                    .setListener((inputDialog, remarks) -> activity.saveRemarks(inputDialog, remarks))
                    .show();
        }
    }

    /** The remarks typed in the remarks dialog are saved. */
    static void onConfirmText(UserHomeActivityText activity, BaseDialog dialog, String remarks) {
        activity.saveRemarks(dialog, remarks);
    }

    /** The remarks typed in the remarks dialog are saved. */
    static void onConfirmInput(UserHomeActivityText activity, BaseDialog dialog, String remarks) {
        activity.saveRemarks(dialog, remarks);
    }

    /**
     * A null list, missing views or an empty list leave the background untouched. Otherwise the
     * first item is selected before the data is set, and the controller is attached to its parent,
     * loads item 0 and resumes, matching onBgItemClick at position 0.
     */
    private void showWalls(List<WallBean> walls) {
        if (walls != null && userBgView != null && videoBgController!=null) {
            if (walls.size() == 0) return;
            bgAdapter.setSelection(0);
            bgAdapter.setData(walls);
            videoBgController.addToParent();
            videoBgController.loadData(walls.get(0));
            setVideoPause(false);
        }
    }

    /**
     * Copies the profile detail fields into their text views; the birthday text fills the age
     * view.
     */
    private void bindUserDetails(UserBean user) {

        signatureView.setText(user.getSignature());
        ageView.setText(user.getBirthday());
        weightView.setText(user.getWeight());
        emotionView.setText(user.getGanqinggaikuang());
        heightView.setText(user.getHeight());
        educationView.setText(user.getXueli());
        careerView.setText(user.getPosition());
        incomeView.setText(user.getYueshouru());
    }

    /**
     * Parsed profile of the shown user, replaced on every bind; the click handlers and the
     * scrolled title read it.
     */
    private UserBean userBean;
    private void bindUserData(JSONObject obj) {

        if(obj==null)return;
        // Converted to UserBean for typed getters, while the follow state and wall list are read
        // from the raw object below.
        userBean = JSON.toJavaObject(obj, UserBean.class);
        if(userBean==null)return;

        nameView.setText(userBean.getUserNiceName());
        // VIP users get a red name; the title text uses the same rule below.
        nameView.setTextColor(ContextCompat.getColor(mContext, userBean.isVip() ? R.color.red : R.color.color_131313));
        nameView.setRightDrawable(null);

        authIconView.setLeftDrawable(userBean.getAuthDrs());
        authIconView.setRightDrawable(userBean.getAuthDrs1());
        // An auth value above zero shows both the icon and the label; zero or less hides both.
        authIconView.setVisibility(userBean.getAuth() > 0 ? View.VISIBLE : View.GONE);
        personalAuthView.setVisibility(userBean.getAuth() > 0 ? View.VISIBLE : View.GONE);

        titleView.setTextColor(ContextCompat.getColor(mContext, userBean.isVip() ? R.color.red : R.color.color_131313));

        idView.setText(userBean.getIds());
        remarksView.setText(userBean.getRemarksVal());
        // The remark label is hidden when no remark is set.
        remarksView.setVisibility(TextUtils.isEmpty(userBean.getRemarks()) ? View.GONE : View.VISIBLE);
        cityView.setText(userBean.getCity());
        // The last online time is rendered through Html.fromHtml, so markup in it is shown as
        // styled text.
        lastOnlineTimeView.setText(Html.fromHtml(userBean.getLast_online_time()));

        // isattent 1 or 2 counts as followed, the same rule as toggleAttention; a missing key
        // reads as 0 and shows not followed.
        setFollow(obj.getIntValue("isattent") == 1 || obj.getIntValue("isattent") == 2);
        // Walls are parsed only when photos_list is present, turning its JSON string into WallBean
        // items.
        if(obj.getString("photos_list")!=null){
            List<WallBean> photos_list = JSON.parseArray(obj.getString("photos_list"), WallBean.class);
            showWalls(photos_list);
        }

        // The latest news and album sections hide when their lists are empty, but the adapters
        // still receive the lists.
        latestNewsView.setVisibility(userBean.getNew_dynamics().size() > 0 ? View.VISIBLE : View.GONE);
        latestNewsAdapter.setData(userBean.getNew_dynamics());

        albumView.setVisibility(userBean.getPhoto().size() > 0 ? View.VISIBLE : View.GONE);
        photoAdapter.setData(userBean.getPhoto());

        bindUserDetails(userBean);

    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, then cancels the pending requests under these tags before the
        // activity is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ChatRequestApi.cancel("setAttention");
        ChatRequestApi.cancel("Im.SetRemarks");
        ChatApi.cancel("setBlack");
        ChatApi.cancel("getUserHome");
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each RemarksEvent, including the ones this screen posts from
     * saveRemarks, and reloads the profile so the views show the new remark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarksMsgEvent(RemarksEvent event) {

        UserApi.getUserHome(uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    bindUserData(JSON.parseObject(info[0]));
                    userBean = JSON.toJavaObject(JSON.parseObject(info[0]), UserBean.class);
                    remarksView.setText(userBean.getRemarksVal());
                    remarksView.setVisibility(TextUtils.isEmpty(userBean.getRemarks()) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // switch the title bar to its scrolled style once the content has moved
        boolean scrolled = scrollY >= 10;
        // At scrollY 10 or more the scrolled background, the nickname title and the dark icons
        // apply; below that, for example at 9, the initial style returns and the title is cleared.
        // The title also stays empty until userBean exists.
        titleBar.setBackgroundResource(scrolled ? R.mipmap.bg_user_home_title : R.drawable.bg_user_home_titles);
        setTitleText(userBean!=null&&scrolled ? userBean.getUserNiceName() : "");
        backButton.setImageDrawable(getDrawable(scrolled ? R.mipmap.ic_user_home_back0 : R.mipmap.ic_user_home_back1));
        moreButton.setImageDrawable(getDrawable(scrolled ? R.mipmap.ic_user_home_more0 : R.mipmap.ic_user_home_more1));
    }

    /**
     * Changes only the attention icon; the null check covers calls made before the views are
     * bound.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setFollow(boolean isFollow) {
        if(attentionButton!=null){
            attentionButton.setTopDrawable(getDrawable(isFollow ? R.mipmap.ic_user_home_atten1 : R.mipmap.ic_user_home_atten0));
        }
    }

    /**
     * Pauses or resumes the background video; calls made before the controller exists are ignored.
     */
    public void setVideoPause(boolean isPause) {
        if (videoBgController != null) {
            if (isPause) {
                videoBgController.passivePause();
            } else {
                videoBgController.passiveResume();
            }
        }
    }
}
