/*
 * Drives the message tab of the main screen: a row of shortcut buttons (system messages, official
 * assistant, interaction, video recording), each paired with a red-dot view, plus a clickable
 * image banner and a two-page pager whose titles come from a MagicIndicator navigator. init must
 * run first, because it finds every view, wires the listeners and starts an asynchronous lookup of
 * the official-assistant conversation that sets that button's red dot. Pages are built lazily:
 * loadData and the pager's page-selected callback both go through loadTabPage, which creates the
 * page holder for an index on its first visit and reloads it on every visit. Outside code pushes
 * in the latest system message, banner list and assistant unread state through the MainView
 * methods.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.bean.BannerBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.ScaleTransitionPagerTitleView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.views.AbsLinePagerIndicator;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.activity.SystemMessageActivity;
import com.qualerel.main.R;
import com.qualerel.main.activity.FollowFansActivity;
import com.qualerel.main.activity.VideoRecordingActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import app.viewpager.ViewListAdapter;
import app.bean.SystemMessageBean;
import app.config.AppConfig;
import app.config.ImConstants;
import com.qualerel.main.views.MainView;
import app.dialog.BaseDialog;
import app.dialog.MessageDialogBuilder;
import app.im.ImManager;
import app.media.util.BitmapUtil;
import app.media.util.DensityUtil;
import app.media.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Acts as its own click listener for the shortcut buttons and the clear button, and as the
 * MainView target whose setters update the dots and the banner.
 */
public class MainMessageViewHolder extends BaseFragment implements View.OnClickListener, MainView {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * One empty FrameLayout per tab, made up front so the pager has a view for every position
     * before any page holder exists; loadTabPage later fills container i with page i.
     */
    private List<FrameLayout> pageContainers;

    private Banner banner;
    private DrawableTextView systemButton;
    private View systemRedDot;
    private DrawableTextView officialAssistantButton;
    private View officialAssistantRedDot;
    private DrawableTextView interactionButton;
    private View interactionRedDot;
    private DrawableTextView videoRecordingButton;
    private View videoRecordingRedDot;
    private ImageView clearButton;
    private MessageListFragment messageHolder;
    private MainCloseFriendViewHolder contactHolder;
    /**
     * Page count; pageContainers and pageHolders are sized from it, while the titles array and the
     * index checks in loadTabPage assume it is 2.
     */
    private static int tabCount = 2;

    /**
     * Null until getConversation succeeds; while it is null, the assistant button runs the lookup
     * again instead of opening the chat.
     */
    private V2TIMConversation officialConversation;
    /**
     * Index-aligned with pageContainers; an entry stays null until loadTabPage first visits that
     * index.
     */
    private BaseFragment[] pageHolders;
    /**
     * Last list handed to setBannerBeanList; banner clicks index into it by position.
     */
    private List<BannerBean> bannerBeans;

    public MainMessageViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_msg;
    }

    @Override
    public void init() {
        pageContainers = new ArrayList<>();
        setTitleBar(findViewById(R.id.indicator));
        systemButton = findViewById(R.id.system);
        systemRedDot = findViewById(R.id.system_red);
        officialAssistantButton = findViewById(R.id.official_assistant);
        officialAssistantRedDot = findViewById(R.id.official_assistant_red);
        interactionButton = findViewById(R.id.interaction);
        interactionRedDot = findViewById(R.id.interaction_red);
        videoRecordingButton = findViewById(R.id.video_recording);
        videoRecordingRedDot = findViewById(R.id.video_recording_red);
        systemButton.setOnClickListener(this);
        officialAssistantButton.setOnClickListener(this);
        interactionButton.setOnClickListener(this);
        videoRecordingButton.setOnClickListener(this);
        initBanner();
        // Passing false only refreshes the assistant red dot; no chat screen opens when this
        // lookup finishes.
        initOfficialAssistant(false);
        clearButton = findViewById(R.id.message_clearing);
        clearButton.setOnClickListener(this);
        for (int i = 0; i < tabCount; i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(frameLayout);
        }
        pageHolders = new BaseFragment[tabCount];

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewListAdapter(pageContainers));
        // ViewPager does not report the initial page through onPageSelected, so page 0 is first
        // built by loadData; after that, every page change builds or reloads the newly selected
        // page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadTabPage(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indicator = findViewById(R.id.indicator);
        // Order must match loadTabPage: index 0 is the message list and index 1 the close-friend
        // list.
        String[] titles = {ResourceUtil.getString(R.string.im_msg), ResourceUtil.getString(R.string.im_close_friend)};
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.textColor));
                commonPagerTitleView.setSelectedColor(0xff1E1E1E);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_787373));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_131313));
                commonPagerTitleView.setText(titles[index]);
                commonPagerTitleView.setTextSize(20);
                // Tapping a title only moves the pager; the resulting page change is what calls
                // loadTabPage.
                commonPagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return commonPagerTitleView;
            }

            private void selectTab(int index, View view) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                AbsLinePagerIndicator indicator = new AbsLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dp2px(16));
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setBitmap(BitmapUtil.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_main_teb_basemap)));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes, so title and page agree whether the user taps
        // or swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void setSystemMessageBean(SystemMessageBean bean) {
        // The dot shows whenever the incoming id differs from the id kept in AppConfig; for
        // example, stored "12" and incoming "13" give VISIBLE, and equal ids give GONE.
        boolean haveNew = !bean.getId().equals(AppConfig.getInstance().getSystemMsgId());
        systemRedDot.setVisibility(haveNew ? View.VISIBLE : View.GONE);
    }

    private void initBanner() {
        banner = findViewById(R.id.banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // setBannerBeanList passes BannerBean objects to setImages, so each path here is a
                // bean and its image URL is read from it.
                BannerBean bean = (BannerBean) path;
                ImgLoader.displayBean(context, bean.getImageUrl(), imageView);
            }
        });
        banner.setOnBannerListener(MainMessageViewHolder.this::onBannerClick);
    }

    private void onBannerClick(int position) {
        // Ignores a click whose position falls outside the current list or that arrives before any
        // list is set; a null bean or an empty link is ignored the same way.
        if (bannerBeans == null || position < 0 || position >= bannerBeans.size()) {
            return;
        }
        BannerBean bean = bannerBeans.get(position);
        if (bean == null) {
            return;
        }
        String link = bean.getLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        WebViewActivity.forward(context, link, false);
    }

    @Override
    public void setBannerBeanList(List<BannerBean> bannerBeanList) {
        this.bannerBeans = bannerBeanList;
        // A null or empty list hides the banner; otherwise the new items are loaded and the banner
        // restarts. loadTabPage sets the banner's visibility again on each page change.
        if (bannerBeans == null || bannerBeans.size() < 1) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(bannerBeans);
            banner.start();
        }

    }

    public void initOfficialAssistant(boolean showChatRoom) {
        // The conversation id is the prefix c2c_ followed by the assistant's id, the IM SDK's form
        // for a one-to-one conversation. The callback arrives asynchronously, so
        // officialConversation can still be null right after this call returns.
        V2TIMManager.getConversationManager().getConversation(String.format("c2c_%s", ImConstants.OFFICIAL_ASSISTANT_ID), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                // A null result leaves any earlier conversation in place.
                if (v2TIMConversation == null) {
                    return;
                }
                officialConversation = v2TIMConversation;
                setOfficialAssistant(officialConversation.getUnreadCount() > 0);
                // True only when the user tapped the assistant before its conversation was known,
                // so the chat opens as soon as the lookup completes.
                if (showChatRoom) {
                    onChatRoom();
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    @Override
    public void loadData() {
        // Before init, viewPager is null and nothing is loaded.
        if (viewPager != null) {
            loadTabPage(viewPager.getCurrentItem());
        }
    }

    /**
     * Expects an index within pageHolders (0 or 1, from pager positions). On the first visit to an
     * index it builds the page holder inside that index's container, stores it, attaches it and
     * subscribes it to the activity lifecycle; later visits reuse the stored holder. Either way,
     * the page's loadData then runs, so every selection reloads the page.
     */
    private void loadTabPage(int index) {
        if (pageHolders == null) {
            return;
        }
        BaseFragment pageHolder = pageHolders[index];
        if (pageHolder == null) {
            if (pageContainers != null && index < pageContainers.size()) {
                FrameLayout frameLayout = pageContainers.get(index);
                if (frameLayout == null) {
                    return;
                }
                // Page 0 gets this holder as its host and is also kept in messageHolder for the
                // clear-all action.
                if (index == 0) {
                    messageHolder = new MessageListFragment(context, frameLayout, this);
                    pageHolder = messageHolder;
                } else if (index == 1) {
                    contactHolder = new MainCloseFriendViewHolder(context, frameLayout);
                    pageHolder = contactHolder;
                }
                // An index other than 0 or 1 builds nothing and returns before touching the clear
                // button and banner.
                if (pageHolder == null) {
                    return;
                }
                pageHolders[index] = pageHolder;
                pageHolder.addToParent();
                pageHolder.subscribeActivityLifeCycle();
            }
        }
        // The clear button and banner belong to the message page, so they are hidden on the
        // close-friend page.
        clearButton.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        banner.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (pageHolder != null) {
            pageHolder.loadData();
        }
    }

    @Override
    public void setOfficialAssistant(boolean haveNew) {
        officialAssistantRedDot.setVisibility(haveNew ? View.VISIBLE : View.GONE);
    }

    public void onChatRoom() {
        // The dot is cleared at once and the conversation's messages are marked read before the
        // chat opens. This needs officialConversation to be set; both callers reach here only
        // after it is.
        setOfficialAssistant(false);
        ImManager.getInstance().markAllMessagesAsRead(officialConversation.getUserID(), true);
        // The chat screen takes a UserBean, so one is built from the conversation's user id and
        // display name, with the fixed assistant avatar.
        UserBean anchorBean = new UserBean();
        anchorBean.setId(officialConversation.getUserID());
        anchorBean.setUserNiceName(officialConversation.getShowName());
        anchorBean.setAvatar(ImConstants.OFFICIAL_ASSISTANT_AVATAR);
        ChatRoomActivity.forward(context, anchorBean, false, false,false);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The clear button asks for confirmation first; only confirming clears the list, and
        // cancelling does nothing.
        if (v.getId() == R.id.message_clearing) {
            new MessageDialogBuilder(context)
                    .setTitle("消息清除")
                    .setMessage("您确定要删除所有消息列表，一经删除无法找回")
                    .setListener(new MessageDialogBuilder.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            messageClearing(dialog);
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.official_assistant) {
            // With no conversation yet, the lookup starts with showChatRoom true, and the chat
            // then opens from its callback.
            if (officialConversation == null) {
                initOfficialAssistant(true);
                return;
            }
            onChatRoom();
        } else if (v.getId() == R.id.system) {
            SystemMessageActivity.forward(context);
            // The system dot is hidden locally on tap; setSystemMessageBean can show it again.
            systemRedDot.setVisibility(View.GONE);
        } else if (v.getId() == R.id.interaction) {
            // Opens the follow/fans list for the logged-in user's uid.
            FollowFansActivity.forward(context, AppConfig.getInstance().getUid());
        } else if (v.getId() == R.id.video_recording) {
            VideoRecordingActivity.forward(context);
        }

    }

    /** Body of onClick for the click closure (MainMessageClickClosure). */
    static void handleClick(MainMessageViewHolder holder, View v, JoinPoint joinPoint) {
        holder.onClick(v);
    }

    /** The clear-all confirmation (MainMessageConfirmCallback). */
    static void clearMessagesOf(MainMessageViewHolder holder, BaseDialog dialog) {
        holder.messageClearing(dialog);
    }

    private void messageClearing(BaseDialog dialog) {
        // messageHolder is set only after loadTabPage has built page 0.
        messageHolder.messageClearing();
    }
}
