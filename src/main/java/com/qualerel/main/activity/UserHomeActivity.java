/*
 * Shows a user's home page: a header with name, ID, city and last-online time, a background wall
 * chosen from a horizontal strip, a row of latest dynamics and a two-tab pager for details and
 * album. initView wires the views and listeners, reads the target uid from the intent, builds the
 * pager and tab indicator, then calls initRecyclers and loadUserHome. The server reply reaches
 * bindUserData, which fills userBean and the header and loads the current tab. Tab pages are built
 * on demand in loadPage, and the two permission callback classes read chatHelper and userBean
 * directly.
 */
package com.qualerel.main.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.ImagePreviewActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.ScaleTransitionPagerTitleView;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.common.views.XCollapsingToolbarLayout;
import com.qualerel.dynamic.activity.AbsDynamicActivity;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.main.R;
import com.qualerel.main.bean.WallBean;
import com.qualerel.main.views.AlbumPage;
import com.qualerel.main.views.UserHomeFirstView;
import com.qualerel.main.views.VideoBgController;

import app.media.util.DensityUtil;
import app.media.util.DialogUtil;
import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import adapters.TrendsAdapter;
import adapters.WallAdapter;

import app.viewpager.ViewListAdapter;

import app.chat.ChatHelper;
import app.api.UserApi;
import app.config.AppConfig;
import com.qualerel.main.views.BasePage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class UserHomeActivity extends AbsDynamicActivity implements ViewPager.OnPageChangeListener, XCollapsingToolbarLayout.OnScrimsListener {

    private ImageView backButton, moreButton;
    private XCollapsingToolbarLayout collapsingToolbar;
    private ViewGroup userBgView, rootView;
    private VideoBgController videoBgController;
    private RecyclerView bgRecycler, latestNewsRecycler;
    private DrawableTextView videoButton, voiceButton, attentionButton , moreDynamicButton;
    private LinearLayout sayHelloLayout;
    private DrawableTextView nameView, cityView;
    private RelativeLayout bottomView;
    private TextView idView, lastOnlineTimeView;
    private ConstraintLayout latestNewsView;
    private Toolbar titleBar;

    /**
     * Set by loadPage when tab 0 is first shown, and kept after that.
     */
    private UserHomeFirstView userDetailPage;
    private AlbumPage albumPage;
    private ViewPager viewPager;
    private MagicIndicator indicator;
    /**
     * Null until loadUserHome's reply arrives; onClick and showBlackDialog do nothing while it is
     * null, and the permission callbacks read it without a check.
     */
    UserBean userBean;

    /**
     * One container per tab, created in initView; the pages draw themselves into these.
     */
    private List<FrameLayout> pageContainers;
    /**
     * Pages by tab index, filled lazily by loadPage; a null slot means that tab has not been shown
     * yet.
     */
    private BasePage[] pages;
    private String uid;
    private WallAdapter bgAdapter;
    private TrendsAdapter photoAdapter;
    /**
     * Created on first use by VideoPermissionCallback or VoicePermissionCallback and then shared
     * by both.
     */
    ChatHelper chatHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homes;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.tb_home_title);
        nameView = findViewById(R.id.name);
        cityView = findViewById(R.id.city);
        idView = findViewById(R.id.id_val);
        idView.setOnClickListener(this);
        setTitleBar(titleBar);
        backButton = findViewById(R.id.btn_back);
        moreButton = findViewById(R.id.btn_more);
        rootView = findViewById(R.id.root);
        videoButton = findViewById(R.id.video);
        voiceButton = findViewById(R.id.voice);
        attentionButton = findViewById(R.id.atten);
        sayHelloLayout = findViewById(R.id.say_hello);
        bottomView = findViewById(R.id.botton_view);
        lastOnlineTimeView = findViewById(R.id.last_online_time);
        latestNewsView = findViewById(R.id.latest_news_view);
        moreDynamicButton = findViewById(R.id.more);
        latestNewsRecycler = findViewById(R.id.latest_news_recycler);

        videoButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        sayHelloLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        moreDynamicButton.setOnClickListener(this);
        // The page belongs to whichever uid the caller passed as "toUid"; viewing one's own page
        // hides the bottom action bar and renames the first tab.
        uid = getIntent().getStringExtra("toUid");
        boolean isSelf = uid.equals(AppConfig.getInstance().getUid());
        bottomView.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        collapsingToolbar = findViewById(R.id.ctl_home_bar);
        collapsingToolbar.setOnScrimsListener(this);
        // With an empty uid the method stops here, so the pager, recyclers and network load are
        // never set up and viewPager, pages and photoAdapter stay null.
        if (TextUtils.isEmpty(uid)) return;
        pageContainers = new ArrayList<>();
        FrameLayout pageContainer;
        for (int i = 0; i < 2; i++) {
            pageContainer = new FrameLayout(mContext);
            pageContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(pageContainer);
        }
        viewPager = findViewById(R.id.viewPager);
        // With only two tabs, a limit of 1 keeps both containers attached once they exist.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewListAdapter(pageContainers));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab selection goes to loadPage, which builds the page on first visit and
                // reloads its data on every visit.
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sized to match the two containers built above; loadPage indexes both by position.
        pages = new BasePage[2];

        indicator = findViewById(R.id.indicator);
        String[] tabTitles = new String[]{ResourceUtil.getString(isSelf ? R.string.user_detail : R.string.about_ta), ResourceUtil.getString(R.string.alumb)};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_787373));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_131313));
                titleView.setText(tabTitles[index]);
                titleView.setTextSize(16);
                // Tapping a title moves the pager; ViewPagerHelper.bind then updates the
                // indicator.
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;
            }

            private void selectPage(int index, View titleView) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dp2px(14));
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setRoundRadius(DensityUtil.dp2px(1));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_131313));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // spacing between the tab titles
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // No color is set, so the drawable paints nothing and only its intrinsic width of 35 dp is
        // used as the gap.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtil.dp2px(35);
            }
        });
        // Keeps the indicator's scroll and selection in step with the pager's own paging.
        ViewPagerHelper.bind(indicator, viewPager);
        initRecyclers();
        // Runs after initRecyclers so photoAdapter and bgAdapter exist before bindUserData fills
        // them.
        loadUserHome();
    }

    /**
     * Copies plain text under the label "text" and confirms with a toast.
     */
    private void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        cm.setPrimaryClip(clipData);
        ToastUtils.show(getString(R.string.copy_success));
    }

    /**
     * Only reached from onClick, which has already checked that userBean is set.
     */
    private void toggleAttention() {
        CommonHttpUtil.setAttention(uid, new CommonCallback<Integer>() {
            @Override
            public void callback(Integer attention) {
                // The server's reply decides the new state; a value of 1 shows the followed icon,
                // anything else the unfollowed one.
                userBean.setAttent(attention);
                setFollow(attention == 1);
            }
        });
    }

    private void loadUserHome() {
        UserApi.getUserHome(uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a zero code with at least one info entry is used; the first entry is parsed
                // as the user's JSON object.
                if (code == 0 && info.length > 0) {
                    bindUserData(JSON.parseObject(info[0]));
                }
            }
        });
    }

    /**
     * Sets up two horizontal strips that share one SpaceItemDecoration, which only adds item
     * offsets and draws nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initRecyclers() {
        userBgView = findViewById(R.id.user_bg);
        bgRecycler = findViewById(R.id.bg_recycler);
        videoBgController = new VideoBgController(mContext, userBgView);
        bgRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(mContext, RecyclerView.HORIZONTAL, 8, 8);
        spaceItemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        bgRecycler.addItemDecoration(spaceItemDecoration);
        bgAdapter = new WallAdapter(this);
        // Selecting a wall marks it, redraws the whole strip to move the highlight and loads that
        // wall into the background controller. The background video plays only while item 0 is
        // selected; for example, tapping position 2 loads that wall and pauses playback.
        bgAdapter.setOnItemClickListener((recyclerView, view, position) -> {
            bgAdapter.setSelection(position);
            bgAdapter.notifyDataSetChanged();
            videoBgController.loadData(bgAdapter.getItem(position));
            setVideoPause(position != 0);
        });
        bgRecycler.setAdapter(bgAdapter);

        latestNewsRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        latestNewsRecycler.addItemDecoration(spaceItemDecoration);
        photoAdapter = new TrendsAdapter(this);
        // Opens the full image preview on the adapter's whole list, starting at the tapped index.
        photoAdapter.setOnItemClickListener((recyclerView, view, position) -> ImagePreviewActivity.start(mContext, photoAdapter.getData(), position));
        latestNewsRecycler.setAdapter(photoAdapter);
    }

    /**
     * The dialog item's text and index are not used here; the server returns the new black-list
     * flag, which is stored on userBean if it is set.
     */
    private void blackUser(String string, int value) {
        CommonHttpUtil.setBlack(uid, new CommonCallback<Integer>() {
            @Override
            public void callback(Integer isBlack) {
                if (userBean != null) {
                    userBean.setIsblack(isBlack);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds the page for a tab on its first visit and then reloads its data, so returning to a
     * tab fetches again. Quietly returns if pages or the containers are not set up yet or the
     * position has no container.
     */
    private void loadPage(int position) {
        if (pages == null) {
            return;
        }
        BasePage page = pages[position];
        if (page == null) {
            if (pageContainers == null || position >= pageContainers.size()) {
                return;
            }
            FrameLayout container = pageContainers.get(position);
            if (container == null) {
                return;
            }
            // Only positions 0 and 1 have a page type; any other position leaves page null and
            // returns below.
            if (position == 0) {
                userDetailPage = new UserHomeFirstView(mContext, container, uid);
                page = userDetailPage;
            } else if (position == 1) {
                albumPage = new AlbumPage(mContext, container, uid);
                page = albumPage;
            }
            if (page == null) {
                return;
            }
            // Stored before attaching, so later calls skip creation and only reload data.
            pages[position] = page;
            page.addToParent();
            // The page is attached to its container and subscribed to the activity's lifecycle
            // once, at creation.
            page.subscribeActivityLifeCycle();
        }
        if (page != null) {
            page.loadData();
        }
    }

    private void showBlackDialog() {
        if (userBean == null) {
            return;
        }
        // The dialog offers one item whose label depends on the current black-list state.
        DialogUtil.showStringArrayDialog(mContext, new Integer[]{userBean.isBlacking() ? R.string.black_ing : R.string.black}, this::blackUser);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // Nothing responds until the home data has loaded, including the ID copy and the follow
        // and chat buttons.
        if (userBean == null) {
            return;
        }
        int i = view.getId();
        // A plain if, not part of the chain below; the IDs cannot both match, so at most one
        // branch runs.
        if (i == R.id.id_val){
            copyToClipboard(userBean.getId());
        }
        if (i == R.id.more) { // 个人动态
            MyDynamicActivity.forward(mContext, userBean.getId(), String.format(ResourceUtil.getString(R.string.dynamic_mys), userBean.getUserNiceName()));
        }else if (i == R.id.video){ // 视频聊
            // Video and voice ask for the same permission set and differ only in the callback that
            // runs after it is granted.
            new PermissionHelper2().getPermissions(mContext,PermissionHelper2.CHAT_PERMISSIONS,new VideoPermissionCallback(this));
        }else if (i == R.id.voice){ // 语音聊
            new PermissionHelper2().getPermissions(mContext,PermissionHelper2.CHAT_PERMISSIONS,new VoicePermissionCallback(this));
        }else if (i == R.id.atten){ // 关注
            toggleAttention();
        }else if (i == R.id.say_hello){ // 私信聊
            // Opens the private chat with the current follow and black-list flags from userBean.
            ChatRoomActivity.forward(mContext, userBean, userBean.isFollowing(),userBean.isBlacking(),true);
        }else if (i == R.id.btn_more){ // 拉黑
            showBlackDialog();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        titleBar.setBackgroundResource(shown ? R.mipmap.bg_user_home_title : R.drawable.bg_user_home_titles);
        // The nickname appears in the title only while the scrim is shown and the user has loaded;
        // otherwise the title is blank.
        setTitleText(userBean != null && shown ? userBean.getUserNiceName() : "");
        backButton.setImageDrawable(getDrawable(shown ? R.mipmap.ic_user_home_back0 : R.mipmap.ic_user_home_back1));
        moreButton.setImageDrawable(getDrawable(shown ? R.mipmap.ic_user_home_more0 : R.mipmap.ic_user_home_more1));
    }

    private void showWalls(List<WallBean> wallBeans) {
        // Nothing is shown for a null or empty list, or before initRecyclers has created the view
        // and controller.
        if (wallBeans == null || userBgView == null || videoBgController == null|| wallBeans.size() == 0) {
            return;
        }
        // The strip starts with the first wall highlighted, matching the wall that is loaded into
        // the background next.
        bgAdapter.setSelection(0);
        bgAdapter.setData(wallBeans);
        // 设置默认的
        videoBgController.addToParent();
        videoBgController.loadData(wallBeans.get(0));
        // Starting on item 0 means playback resumes, in line with the strip's click rule.
        setVideoPause(false);
    }

    private void bindUserData(JSONObject data) {
        if (data == null){
            return;
        }
        // The header fields come from the parsed bean, while the follow state and wall list are
        // read straight from the raw JSON.
        userBean = JSON.toJavaObject(data, UserBean.class);
        nameView.setText(userBean.getUserNiceNames());
        idView.setText(userBean.getIds());
        cityView.setText(userBean.getCity());
        cityView.setVisibility(TextUtils.isEmpty(userBean.getCity()) ? View.GONE : View.VISIBLE);
        lastOnlineTimeView.setText(Html.fromHtml(userBean.getLast_online_time()));
        // A missing "isattent" key reads as 0, so the button shows as unfollowed.
        setFollow(data.getIntValue("isattent") == 1);
        // The first tab's page is created here rather than at setup, once the user data has
        // arrived.
        if(viewPager != null) {
            loadPage(viewPager.getCurrentItem());
        }
        List<WallBean> wallBeans = JSON.parseArray(data.getString("photos_list"), WallBean.class);
        showWalls(wallBeans);
        // The latest-dynamics row is hidden when the list is empty, and the adapter gets the same
        // list either way.
        latestNewsView.setVisibility(userBean.getNew_dynamics().size() > 0 ? View.VISIBLE : View.GONE);
        photoAdapter.setData(userBean.getNew_dynamics());
    }

    /**
     * Only swaps the button's top icon; the follow state itself is stored on userBean by the
     * callers.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setFollow(boolean isFollow) {
        if (attentionButton != null){
            attentionButton.setTopDrawable(getDrawable(isFollow ? R.mipmap.ic_user_home_atten1 : R.mipmap.ic_user_home_atten0));
        }
    }

    /**
     * Does nothing before initRecyclers has created the controller.
     */
    public void setVideoPause(boolean pause) {
        if (videoBgController != null) {
            if (pause) {
                videoBgController.passivePause();
            } else {
                videoBgController.passiveResume();
            }
        }
    }

    
    public UserBean getUserBean() {
        return userBean;
    }

}
