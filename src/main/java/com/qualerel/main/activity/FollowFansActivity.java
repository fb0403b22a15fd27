/*
 * Shows a two-tab pager for one user's follow list and fans list, with a title strip and underline
 * indicator kept in step with the pager. forward puts the target uid and the starting tab into the
 * Intent, and initView reads them back, builds two empty FrameLayout hosts for the pager and wires
 * up the title strip. Page content is created lazily: every page selection goes through loadTab,
 * which builds that tab's list view on first visit, caches it in pageViews and decides whether
 * loadData runs again.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.viewpager.ViewListAdapter;
import com.qualerel.main.views.BasePage;
import app.media.util.DensityUtil;
import app.media.util.ResourceUtil;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.ScaleTransitionPagerTitleView;
import com.qualerel.main.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 关注、粉丝列表
 */
public class FollowFansActivity extends AbsActivity {

    private ViewPager viewPager;
    private MagicIndicator indicator;
    private List<FrameLayout> pageLayouts;
    private BasePage[] pageViews;
    private FollowListView followView;
    private FansListView fansView;
    private String toUid;

    private View titleBar;

    /**
     * Opens on tab index 0, the follow list.
     */
    public static void forward(Context context, String touid) {
        forward(context, touid, 0);
    }

    /**
     * position is stored under the "phone" key, which initView reads back as the starting tab
     * index; 0 selects the follow list and 1 the fans list.
     */
    public static void forward(Context context, String touid, int position) {
        Intent intent = new Intent(context, FollowFansActivity.class);
        intent.putExtra("toUid", touid);
        intent.putExtra("phone", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_fans;
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title);
        setTitleBar(titleBar);
        toUid = getIntent().getStringExtra("toUid");

        // Defaults to 0 when the extra is absent, so the one-argument forward, or any Intent
        // without the extra, opens the follow tab.
        int currentItem = getIntent().getIntExtra("phone", 0);

        // The pager only ever holds these two empty hosts, and loadTab later attaches the real
        // list view into the matching host, so their count must match titles and pageViews.
        pageLayouts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            FrameLayout layout = new FrameLayout(mContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }
        viewPager = findViewById(R.id.viewPager);
        // With two pages, a limit of one keeps both hosts attached, so a built list is not torn
        // down when the user swipes away.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewListAdapter(pageLayouts));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every selection, including a return to a tab that is already built, runs loadTab
                // so its reload rule is checked again.
                loadTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
        // Indexed by tab position; a null slot means that tab's list has not been built yet.
        pageViews = new BasePage[2];
        indicator = findViewById(R.id.indicator);
        final String[] titles = new String[]{ResourceUtil.getString(R.string.follow), ResourceUtil.getString(R.string.fans)};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dp2px(14));
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setRoundRadius(DensityUtil.dp2px(1));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.color_131313));
                return indicator;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_787373));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_131313));
                titleView.setText(titles[index]);
                titleView.setTextSize(18f);
                // Tapping a title only moves the pager; the page itself is loaded through
                // onPageSelected.
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;
            }

            private void selectPage(int index, View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable built without a colour is transparent, so this divider only adds a 35dp
        // gap, and SHOW_DIVIDER_MIDDLE places it between the two titles rather than at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtil.dp2px(35);
            }
        });
        ViewPagerHelper.bind(indicator, viewPager);

        // setCurrentItem only reports onPageSelected when the item changes, so asking for 0 on a
        // pager already at 0 would load nothing; tab 0 is therefore loaded directly, while a
        // nonzero tab such as 1 reaches loadTab(1) through onPageSelected.
        if (currentItem != 0) {
            viewPager.setCurrentItem(currentItem);
        } else {
            loadTab(0);
        }

    }



    /**
     * 加载tab
     * 关注，粉丝
     */
    private void loadTab(final int position) {
        if (pageViews == null) {
            return;
        }
        // position comes from the pager or the direct call above, so it stays within 0..1, the
        // length of pageViews.
        BasePage basePage = pageViews[position];
        if (basePage == null) {
            if (pageLayouts != null && position < pageLayouts.size()) {
                FrameLayout layout = pageLayouts.get(position);
                if (layout == null) {
                    return;
                }
                if (position == 0) {
                    // Both lists receive the same target uid and draw into the host layout for
                    // their own tab.
                    followView = new FollowListView(mContext, layout, toUid);
                    basePage = followView;
                } else if (position == 1) {
                    fansView = new FansListView(mContext, layout, toUid);
                    basePage = fansView;
                }
                if (basePage == null) {
                    return;
                }
                pageViews[position] = basePage;
                // Runs once per tab, since the page is then cached in pageViews and this branch is
                // skipped on later visits.
                basePage.addToParent();
                basePage.subscribeActivityLifeCycle();
            }

        }
        if (basePage != null) {

            boolean fansEdn = fansView != null && fansView.isEdn();
            boolean followEdn = followView != null && followView.isEdn();

            // 未显示过、本页已结束或另一页已结束时重新加载
            if (basePage == followView) {
                if (!followView.isShowed() || followView.isEdn() || fansEdn) {
                    basePage.loadData();
                }
            } else if (basePage == fansView) {

                if (!fansView.isShowed() || fansView.isEdn() || followEdn) {
                    basePage.loadData();
                }
            }

        }
    }
}
