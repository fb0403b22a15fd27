/*
 * Shows the user's profit screen: a balance, a rules button, a details link and a two-tab pager
 * whose pages are built only when first needed. Each resume fetches profit data with
 * UserApi.getProfit, parses the first info string into a PointInfoBean, shows its votes as the
 * balance and loads the current page. A page is created only once pointInfo exists. It is placed
 * into its pre-made FrameLayout, subscribed to the lifecycle and cached in pages, and later visits
 * only call its loadData. The tab navigator is bound to the pager, so tab taps and swipes both
 * reach loadPage through onPageSelected.
 */
package com.qualerel.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.viewpager.ViewListAdapter;
import app.api.UserApi;
import app.config.AppConfig;
import config.AppUrls;
import app.dialog.MessageDialogBuilder;
import app.json.GsonUtil;
import app.media.util.DensityUtil;
import app.media.util.LogUtil;
import app.media.util.ResourceUtil;
import com.qualerel.main.views.PointPage;

import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.custom.ScaleTransitionPagerTitleView;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.bean.PointInfoBean;
import com.qualerel.main.views.WithdrawalPointsViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/***************************************************
 * Des: 我的收益
 ***************************************************/
public class MyPointsActivity extends AbsActivity {
    /**
     * 我的收益页面
     *
     * @param context 上下文
     */
    public static void forward(Context context) {
        // Starts this screen with a plain explicit Intent and no extras, because all data is
        // fetched in onResume.
        context.startActivity(new Intent(context, MyPointsActivity.class));
    }

    /**
     * 收益详情
     */
    private PointInfoBean pointInfo;

    private ImageView backgroundImage;

    /**
     * 余额
     */
    private TextView pointsBalanceView;

    /**
     * 各种页面的Viewpager 容器
     */
    private List<FrameLayout> pageLayouts;


    /**
     * 指示器
     */
    private MagicIndicator indicator;
    /**
     * 各种页面的Viewpager
     */
    private ViewPager viewPager;

    /**
     * 具体页面对象
     */
    private PointPage[] pages;

    /**
     * 积分提现页面
     */
    private WithdrawalPointsViewHolder integralPage;

    /**
     * 兑换爱心币页面
     */
    private WithdrawalPointsViewHolder exchangePage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points;
    }

    /**
     * Sets up the title bar and click targets, then two empty page containers with a two-slot
     * pages array, then the tab navigator. The container count, the pages length and the titles
     * count must stay equal, because loadPage indexes pageLayouts and pages by the pager position.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        setTitleBar(findViewById(R.id.common_title));
        setTitleText(getString(R.string.wallet_my_profit));

        TextView btnRight = findViewById(R.id.btn_right);
        backgroundImage = findViewById(R.id.bg_my_points);
        pointsBalanceView = findViewById(R.id.points_balance);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setCompoundDrawablesRelative(getDrawable(R.mipmap.icon_price_tip), null, null, null);
        btnRight.setText(getString(R.string.withdrawal_rules));
        // Both the rules button and the details row are handled by the activity's own onClick.
        btnRight.setOnClickListener(this);
        findViewById(R.id.points_details).setOnClickListener(this);
        //初始化容器
        {
            pageLayouts = new ArrayList<>();
            // One full-size container per tab, so index 0 is the points withdrawal tab and index 1
            // is the exchange tab.
            for (int i = 0; i < 2; i++) {
                FrameLayout fr = new FrameLayout(mContext);
                fr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pageLayouts.add(fr);
            }
            //viewPager 控件
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(new ViewListAdapter(pageLayouts));
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Builds the page on its first selection, or refreshes it if it already
                    // exists. The initial page 0 does not arrive here, so it is loaded from the
                    // network callback instead.
                    loadPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Slots stay null until loadPage builds the page for that position.
            pages = new PointPage[2];

        }
        //加载tap指示器
        {
            // The title order must match the position branches in loadPage. The second title is
            // formatted with the configured coin name.
            final String[] titles = {getString(R.string.withdrawal_of_points), String.format(ResourceUtil.getString(R.string.redeem_heart_points), AppConfig.getInstance().getCoinName())};
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ScaleTransitionPagerTitleView navTitleView = new ScaleTransitionPagerTitleView(context);
                    navTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_787373));
                    navTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_131313));
                    navTitleView.setText(titles[index]);
                    navTitleView.setTextSize(16);
                    // The listener captures index, so a tap selects the matching pager item.
                    // onPageSelected then runs only if that item was not already current.
                    navTitleView.setOnClickListener(view -> selectPage(index, view));
                    return navTitleView;
                }

                //选中某页
                private void selectPage(int position, View view) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // The indicator size is given in dp and converted to pixels, so it looks the
                    // same at every density: a 14dp wide line, 2dp high, with 1dp rounded corners.
                    indicator.setLineWidth(DensityUtil.dp2px(14));
                    indicator.setLineHeight(DensityUtil.dp2px(2));
                    indicator.setRoundRadius(DensityUtil.dp2px(1));
                    indicator.setColors(ContextCompat.getColor(mContext, R.color.color_FF4BAA));
                    return indicator;
                }
            };
            commonNavigator.setAdapter(navigatorAdapter);
            indicator.setNavigator(commonNavigator);
            // Lets the indicator follow the pager's scroll and selection.
            ViewPagerHelper.bind(indicator, viewPager);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The rules dialog needs the tips from pointInfo, so taps made before the first successful
        // response do nothing.
        if (v.getId() == R.id.btn_right && pointInfo != null) {
            //提现规则
            new MessageDialogBuilder(this)
                    .setTitle("提现规则")
                    .setMessage(pointInfo.getTips())
                    .setConfirm("关闭")
                    .setCancel()
                    .show();
        }
        if (v.getId() == R.id.points_details) {
            WebViewActivity.forward(mContext, AppUrls.POINTS_DETAILS_URL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched again on every resume. Pages that already exist are not rebuilt with the
        // new bean and only get their loadData called again.
        loadData();
    }

    /**
     * 获取我的收益详情
     */
    private void loadData() {
        UserApi.getProfit(new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array leaves the balance and the pages as they
                // were.
                if (code == 0 && info.length > 0) {
                    try {
                        // Only the first info entry is parsed. A parse failure or a null bean
                        // fails inside the try and is only logged.
                        pointInfo = GsonUtil.getSingletonGson().fromJson(info[0], PointInfoBean.class);
                        pointsBalanceView.setText(pointInfo.getVotes());
                        // The current item is loaded here because the pager starts on position 0
                        // without firing onPageSelected.
                        loadPage(viewPager.getCurrentItem());
                    } catch (Exception e) {
                        LogUtil.e("提现接口错误------>" + e.getClass() + "------>" + e.getMessage());
                    }
                }
            }

        });
    }

    /**
     * 加载页面
     */
    private void loadPage(int positon) {
        // Guards against calls made before initView has created the array.
        if (pages == null) {
            return;
        }
        PointPage page = pages[positon];
        //第一次加载 实例化对象
        if (page == null) {
            // A position outside the containers list is ignored instead of being built.
            if (pageLayouts == null || positon >= pageLayouts.size()) {
                return;
            }
            FrameLayout pageLayout = pageLayouts.get(positon);
            // Without pointInfo nothing is cached, so a later call made after the response arrives
            // can still build the page.
            if (pageLayout == null || pointInfo == null) {
                return;
            }
            //将数据开始绑定到具体的页面上
            if (positon == 0) {
                // Position 0 gets the integral list and the true flag. Position 1 gets the
                // exchange list and false. Both receive the same votes balance.
                page = new WithdrawalPointsViewHolder(mContext, pageLayout, pointInfo.getIntegral_list(), pointInfo.getVotes(), true);
                integralPage = (WithdrawalPointsViewHolder) page;
            } else if (positon == 1) {
                page = new WithdrawalPointsViewHolder(mContext, pageLayout, pointInfo.getExchange_list(), pointInfo.getVotes(), false);
                exchangePage = (WithdrawalPointsViewHolder) page;
            }
            // A position other than 0 or 1 leaves page null and is skipped.
            if (page == null) {
                return;
            }
            // The page is cached before it is attached, so later selections skip construction and
            // go straight to loadData.
            pages[positon] = page;
            page.addToParent();//添加到布局
            page.subscribeActivityLifeCycle();//订阅生命周期
        }
        // Runs for both a newly built page and a cached one.
        page.loadData();
    }

}
