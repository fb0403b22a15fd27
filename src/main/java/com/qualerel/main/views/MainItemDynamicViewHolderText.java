/*
 * Shows a paged, pull-to-refresh feed of dynamic posts, choosing one of three server endpoints by
 * the type argument and, for types 0 and 1, filling a banner header from the same response. init
 * wires the views, adapter, banner, one shared HTTP callback, EventBus registration and a scroll
 * listener that drives video autoplay. The callback parses each page, then replaces or appends
 * list data and advances page. Voice clips share one VoicePlayer and one current
 * AnimationDrawable, which pause, hide and delete reset to frame 0. EventBus handlers patch
 * comments, likes, deletions and remarks in place, and onDestroy unregisters and releases the
 * players.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.qualerel.common.action.StatusAction;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.bean.BannerBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.StatusLayout;
import com.qualerel.common.views.WrapRecyclerView;
import com.qualerel.dynamic.bean.DynamicBean;
import com.qualerel.dynamic.play.CustomVideoManager;
import com.qualerel.dynamic.play.VideoAutoPlayer;
import com.qualerel.main.R;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import app.bean.DynamicCommentBean;
import app.bean.DynamicIdBean;
import app.bean.DynamicLikeBean;
import app.bean.DynamicPublishEvent;
import app.bean.TypeBean;
import app.dynamic.feed.DynamicAdapter;
import event.RemarksEvent;
import app.media.util.DensityUtil;
import app.media.util.ScreenUtils;
import app.media.util.ToastUtils;
import app.chat.VoicePlayer;
import app.util.StringUtils;
import app.api.DynamicApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainItemDynamicViewHolderText extends BaseFragment implements StatusAction, OnRefreshLoadMoreListener {

    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private DynamicAdapter adapter;


    private Banner banner;
    /**
     * Reassigned from the "slide" field on every successful type 0 or 1 response, and read by
     * openBanner to resolve clicks.
     */
    private List<BannerBean> bannerList;
    /**
     * Once true, showBanners returns early, so later refreshes never restart the banner with a
     * newer list.
     */
    private boolean bannerLoaded;

    private HttpCallback httpCallback;

    /**
     * Next page to request: reset to 1 on refresh or publish, and incremented only inside a
     * successful response that carries items.
     */
    private int page = 1;
    /**
     * Read from arguments[0]: 0 and 1 pick two feed endpoints and get a banner header, while any
     * other value loads the homeId feed.
     */
    private int type;
    private boolean tabSelected;
    private VideoAutoPlayer videoPlayer;
    private LinearLayoutManager layoutManager;
    private VoicePlayer voicePlayer;
    private String homeId;
    /**
     * While true, onScrolled skips video autoplay; it starts false.
     */
    private boolean playLocked = false;
    /**
     * Drawable of the voice icon clicked most recently, kept so any later stop can rewind it to
     * frame 0.
     */
    private AnimationDrawable voiceAnimation;

    public MainItemDynamicViewHolderText(Context context, ViewGroup parent,int age) {
        // Chains to the full constructor with an empty homeId.
        this(context, parent, age,"");




    }

    public MainItemDynamicViewHolderText(Context context, ViewGroup parent,int age,String mHomeId) {

        super(context, parent,age,mHomeId);

    }

    /**
     * Every endpoint reports to the shared httpCallback, so init must assign it first; for
     * example, type 2 with page 3 calls getHomeDynamicList(homeId, 3, httpCallback).
     */
    private void loadDynamics(int page) {
        if (type == 0) {
            DynamicApi.getDynamicList(page, httpCallback);
        } else if(type == 1){
            DynamicApi.getAttentionDynamic( page, httpCallback);
        }else{
            DynamicApi.getHomeDynamicList(homeId ,page, httpCallback);
        }
    }

    private void openBanner(int position) {
        // Out-of-range positions, null entries and empty links do nothing; otherwise the link
        // opens in WebViewActivity.
        if (bannerList != null && position >= 0 && position < bannerList.size()) {
            BannerBean bannerBean = bannerList.get(position);
            if (bannerBean != null) {
                String link = bannerBean.getLink();
                if (!TextUtils.isEmpty(link)) {
                    WebViewActivity.forward(context, link, false);
                }
            }
        }
    }

    /**
     * 显示轮播图
     */
    private void showBanners() {
        // Needs a non-empty list and an existing banner, so type 2, which never adds the header,
        // never reaches start().
        if (bannerList != null && bannerList.size() != 0) {
            if (banner != null) {
                if (bannerLoaded) {
                    return;
                }
                bannerLoaded = true;
                banner.setImages(bannerList);
                banner.start();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    protected void parseArguments(Object... arguments) {
        super.parseArguments(arguments);
        // arguments[0] must be an Integer and arguments[1] a String, or these casts throw.
        type = (int) arguments[0];
        homeId  = (String) arguments[1];
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void init() {
        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_status_list);

        // The adapter receives type as well, and is attached here and again after the layout
        // manager is set further down.
        adapter = new DynamicAdapter(context, type);
        if (voicePlayer == null) {
            voicePlayer = new VoicePlayer(context);
        }

        adapter.setActionListener(new DynamicAdapter.DynamicActionListener() {
            @Override
            public void onVIDEODelete(DynamicBean bean) {
                if (voicePlayer!=null){
                    voicePlayer.stopPlay();
                }

                if (voiceAnimation!=null){
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                }
            }

            @Override
            public void onVoiceClicks(ImageView imageView, DynamicBean bean) {

                // Pauses all videos under the adapter key first, so voice and video never play
                // together.
                if (adapter!=null && !StringUtils.isEmpty(adapter.getKey())) {
                    CustomVideoManager.onPauseAll(adapter.getKey());
                }
                if (voiceAnimation!=null){
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                }
                // The clicked icon must hold an AnimationDrawable or this cast throws; it becomes
                // the new current icon.
                voiceAnimation = (AnimationDrawable) imageView.getDrawable();

                // Tapping the clip that is playing toggles it off; any other clip starts fresh,
                // and VoicePlayer plays one path at a time.
                if (voicePlayer!=null &&voicePlayer.isStarted()&& voicePlayer.getmCurPath().equals(bean.getVoice())){
                    voicePlayer.stopPlay();
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                }else {
                    voiceAnimation.start();
                    voicePlayer.startPlay(bean.getVoice());
                    // On completion, resetAnimation rewinds whichever icon voiceAnimation holds at
                    // that moment.
                    voicePlayer.setActionListener(() -> {
                        resetAnimation();
                    });
                }
            }

            private void resetAnimation(){
                voiceAnimation.selectDrawable(0);
                voiceAnimation.stop();
            }
        });
        recyclerView.setAdapter(adapter);


        // The banner header exists only for types 0 and 1, and the null check keeps a repeated
        // init from adding a second header.
        if (type == 0 || type == 1) {
            if (banner == null) {
                banner = (Banner) recyclerView.addHeaderView(R.layout.item_main_home_live_head);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) banner.getLayoutParams();
                // Sets 16dp margins on the left, top and right, and none at the bottom.
                layoutParams.setMargins(DensityUtil.dp2px(16), DensityUtil.dp2px(16), DensityUtil.dp2px(16), 0);
                banner.setLayoutParams(layoutParams);
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Banner items are BannerBean objects passed through setImages, so each
                        // path is cast back to read its image URL.
                        BannerBean banner = (BannerBean) path;
                        ImgLoader.displayBean(context, banner.getImageUrl(), imageView);

                    }
                });
                banner.setOnBannerListener(position -> openBanner(position));
            }
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
        httpCallback = new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                // Both indicators are finished because the request could have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Captured before this response changes the data, so the empty checks below see
                // the list as it stood earlier.
                boolean listEmpty = (adapter == null || adapter.getData() == null || adapter.getData().size() < 1);
                if (code == 0) {
                    if (info.length > 0) {
                        List<DynamicBean> dynamicBeans = new ArrayList<>();
                        if (type == 2) {
                            // Type 2 sends each post as its own element; Arrays.toString joins
                            // them as "[a, b]", which parses as one JSON array.
                            dynamicBeans = JSON.parseArray(Arrays.toString(info), DynamicBean.class);
                        } else {
                            // Other types send one object in info[0] carrying "slide" banners and
                            // a "list" of posts.
                            JSONObject data = JSON.parseObject(info[0]);
                            bannerList = JSON.parseArray(data.getString("slide"), BannerBean.class);
                            showBanners();
                            dynamicBeans = JSON.parseArray(JSON.parseObject(info[0]).getString("list"), DynamicBean.class);
                        }
                        // Load-more is switched off after a page with no items and back on after
                        // any page with items.
                        refreshLayout.setEnableLoadMore(dynamicBeans.size() >= 1);
                        // An empty first page clears the list, and the empty state appears only
                        // when no banners exist to fill the screen.
                        if (dynamicBeans.size() < 1 && page == 1) {
                            adapter.setData(new ArrayList<>());
                            if (bannerList != null && bannerList.size() > 0) {

                            } else {
                                showEmpty();
                            }

                        } else {
                            showComplete();
                            // A first page replaces the data after clearing videos registered
                            // under the adapter key; page then becomes 2, so the next load-more
                            // requests page 2.
                            if (page == 1) {
                                if (adapter!=null && !StringUtils.isEmpty(adapter.getKey())) {
                                    CustomVideoManager.clearAllVideo(adapter.getKey());
                                }
                                adapter.setData(dynamicBeans);
                                page++;
                            } else {
                                page++;
                                adapter.addData(dynamicBeans);
                            }
                        }
                    } else {
                        // With no info elements, the empty state shows only for a first page while
                        // the list was already empty.
                        if (page == 1) {
                            if (listEmpty) {
                                showEmpty();
                            }
                        }
                    }
                } else {
                    if (page == 1) {
                        if (listEmpty) {
                            showEmpty();
                        }
                    }
                    // A non-zero code keeps the existing list, shows the empty state under the
                    // same first-page rule and toasts the server message.
                    ToastUtils.show(msg);
                }
            }
        };
        loadDynamics(1);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Autoplay band, 200dp above and below mid-screen; for a 1920px screen at density 3 this
        // spans 360 to 1560.
        int playTop = ScreenUtils.getScreenHeight(context) / 2 - ScreenUtils.dip2px(context, 200);
        int playBottom = ScreenUtils.getScreenHeight(context) / 2 + ScreenUtils.dip2px(context, 200);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Autoplay targets the view with id video_item_player inside the band computed above.
        videoPlayer = new VideoAutoPlayer(R.id.video_item_player, playTop, playBottom, adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a voice clip plays on a shown screen, scroll-state changes are not passed
                // on, so no video starts.
                if(voicePlayer.isStarted() && showed )
                {

                }
                else
                {
                    videoPlayer.onScrollStateChanged(recyclerView, newState);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A difference of positions, one less than the number of visible rows; positions 3
                // to 7 give 4.
                int visibleCount = lastVisibleItem - firstVisibleItem;
                if (!playLocked) {
                    if(showed) {
                        // scrollPlayed is false on the first call after init and true afterwards.
                        videoPlayer.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, visibleCount, scrollPlayed);
                        scrollPlayed = true;
                    }
                }
            }
        });
    }

    /**
     * Starts false and turns true after the first onScrolled call while the screen is shown.
     */
    private boolean scrollPlayed;

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Reads the adapter, so init must have run before destruction.
        if (!StringUtils.isEmpty(adapter.getKey())) {
            CustomVideoManager.clearAllVideo(adapter.getKey());
        }
        if (voicePlayer != null) {
            voicePlayer.destroy();
        }
        // Cancels pending requests by their endpoint tags.
        DynamicApi.cancel("Dynamic.getDynamicList");
        DynamicApi.cancel("Dynamic.getAttentionDynamic");
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicComment(DynamicCommentBean event) {
        if ((event == null || adapter == null || adapter.getData() == null) && adapter.getData().size() <= 0) {
            return;
        }
        // Every post whose id matches gets the new comment count and is redrawn individually.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(event.getDynamicId())) {
                adapter.getData().get(i).setComments(event.getComments());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLike(DynamicLikeBean event) {
        // Copies the like count and like flag onto each matching post and redraws that row.
        if (adapter != null && event != null && adapter.getData() != null && adapter.getData().size() >= 1) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (event.getDynamicId().equals(adapter.getItem(i).getId())) {

                    adapter.getItem(i).setLikes(event.getLikes());
                    adapter.getItem(i).setIslike(event.getIsLike());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicDel(DynamicIdBean event) {
        if ((event == null || adapter == null || adapter.getData() == null) && adapter.getData().size() <= 0) {
            return;
        }
        // Removes each matching post and redraws the whole list after every removal.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId().equals(event.getDynamicId())) {
                adapter.getData().remove(i);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarksMsgEvent(RemarksEvent event) {

        if ((event == null || adapter == null || adapter.getData() == null) && adapter.getData().size() <= 0) {
            return;
        }

        // Matches by author id, so every post from that user shows the new remark.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getUserinfo().getId().equals(event.getTouid())) {
                adapter.getData().get(i).getUserinfo().setRemarks(event.getRemarks());
                adapter.notifyItemChanged(i);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicRefresh(DynamicPublishEvent event) {
        // Only type 2 reloads after a publish event, pausing videos and restarting from page 1.
        if (type == 2) {
            if (!StringUtils.isEmpty(adapter.getKey())) {
                CustomVideoManager.onPauseAll(adapter.getKey());
            }
            page = 1;
            loadDynamics(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicTabChange(TypeBean event) {
        // True only when the event's type equals this screen's type.
        tabSelected = event.getType() == type;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pauses videos before reloading, and the success callback clears them once page 1
        // arrives.
        if (!StringUtils.isEmpty(adapter.getKey())) {
            CustomVideoManager.onPauseAll(adapter.getKey());
        }
        page = 1;
        loadDynamics(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current page, which the last successful response already advanced.
        loadDynamics(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (voicePlayer != null) {
            voicePlayer.stopPlay();
        }
        if (voiceAnimation!=null){
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
        if (adapter!=null && !StringUtils.isEmpty(adapter.getKey())) {
            CustomVideoManager.onPauseAll(adapter.getKey());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Videos resume only while the screen is shown, which keeps hidden tabs silent.
        if (showed && adapter!=null && !StringUtils.isEmpty(adapter.getKey())) {
            CustomVideoManager.onResumeAll(adapter.getKey());
        }
    }

    /**
     * Visibility flag set by setShowed; it gates autoplay in onScrolled, scroll-state forwarding
     * and onResume.
     */
    private boolean showed;
    @Override
    public void setShowed(boolean isShow) {
        super.setShowed(isShow);
        showed = isShow;
        if(null != videoPlayer)
        {
            videoPlayer.setShowed(isShow);
        }
        if (adapter!=null && !StringUtils.isEmpty(adapter.getKey())) {
            if (isShow) {

                CustomVideoManager.onResumeAll(adapter.getKey());
            } else {

                CustomVideoManager.onPauseAll(adapter.getKey());
                if (voicePlayer != null) {
                    voicePlayer.stopPlay();
                }
                if (voiceAnimation!=null){
                    voiceAnimation.selectDrawable(0);
                    voiceAnimation.stop();
                }
            }
        }
    }
}
