/*
 * Lets the user edit an image greeting and a text greeting as two tabs in a pager, with a title
 * strip and underline indicator. initView builds two empty FrameLayout hosts and the tabs, then
 * fetches greeting data through UserApi; the image tab is only created once that response arrives,
 * because loadTab builds nothing while greetingData is null. Each tab's view holder gets an action
 * listener that refetches the data and pushes the new text and image values into whichever holders
 * exist. Tab content is built once per tab and cached in pageViews.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.viewpager.ViewListAdapter;
import app.api.UserApi;
import app.json.GsonUtil;
import app.media.util.DensityUtil;
import app.media.util.ResourceUtil;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.ScaleTransitionPagerTitleView;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.GreetingTabView;
import com.qualerel.main.R;
import com.qualerel.main.bean.GreetingDataBean;
import com.qualerel.main.views.GreetingImageSettingsViewHolder;
import com.qualerel.main.views.GreetingTextSettingsViewHolder;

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
 * 打招呼语言设置
 */
public class GreetingLanguageSettingsActivity extends AbsActivity {
    private ViewPager viewPager;

    private MagicIndicator indicator;
    private List<FrameLayout> pageLayouts;
    private GreetingTabView[] pageViews;
    /**
     * Last greeting data parsed from the server; it stays null until the first successful
     * response, and while null, neither tab can be created.
     */
    private GreetingDataBean greetingData;
    private GreetingTextSettingsViewHolder textView;
    private GreetingImageSettingsViewHolder imageView;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, GreetingLanguageSettingsActivity.class));
    }


    /**
     * 获取 打招呼数据
     */
    private void loadGreetingData(boolean needSetData) {
        // Only a response with code 0 and at least one info entry is used: its first entry is
        // parsed as JSON into GreetingDataBean, and any other response leaves greetingData and
        // both tabs unchanged.
        UserApi.GreetingList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // Replaced on every successful fetch, so a tab created afterwards starts from
                    // the newest values.
                    greetingData = GsonUtil.getSingletonGson().fromJson(info[0], GreetingDataBean.class);
                    if (greetingData != null) {
                        if (needSetData) {//设置数据
                            // A holder that has not been created yet is skipped here; when loadTab
                            // builds it later, it reads greetingData directly.
                            if (textView != null) {
                                textView.setData(greetingData.getText(), greetingData.isTextshow());
                            }
                            if (imageView != null) {
                                imageView.setData(greetingData.getImage(), greetingData.getImageshow());
                            }
                        } else {//首次不需要设置数据，需要加载图片打招呼
                            loadTab(0);
                        }

                    }
                }
            }
        });
    }

    /**
     * Both refreshes refetch the whole greeting data with needSetData true, so an action in either
     * tab updates both existing holders.
     */
    private void refreshImageGreeting() {
        loadGreetingData(true);
    }

    private void refreshTextGreeting() {
        loadGreetingData(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_greeting_language_settings;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.greeting_language_settings));
        // Makes the title bar background white before handing the same view to setTitleBar.
        findViewById(R.id.common_title).setBackgroundColor(getColor(R.color.color_FFFFFF));
        setTitleBar(findViewById(R.id.common_title));

        pageLayouts = new ArrayList<>();
        // Two hosts, matching the two titles and the length of pageViews.
        for (int i = 0; i < 2; i++) {
            FrameLayout layout = new FrameLayout(mContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(layout);
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ViewListAdapter(pageLayouts));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
        pageViews = new GreetingTabView[2];
        indicator = findViewById(R.id.indicator);
        final String[] titles = new String[]{ResourceUtil.getString(R.string.image_greeting_settings),
                ResourceUtil.getString(R.string.text_greeting_settings)};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the full width instead of sizing each one to its
        // text.
        commonNavigator.setAdjustMode(true);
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

        ViewPagerHelper.bind(indicator, viewPager);

        // Passing false makes the callback build tab 0 instead of updating holders; tab 0 is not
        // loaded anywhere else, since the pager already starts at 0 and reports no selection for
        // it.
        loadGreetingData(false);

    }


    /**
     * 加载tab
     */
    private void loadTab(final int position) {
        if (pageViews == null) {
            return;
        }
        // position comes from the pager or from the fetch callback, so it stays within 0..1.
        GreetingTabView tabView = pageViews[position];
        if (tabView == null) {
            if (pageLayouts != null && position < pageLayouts.size()) {
                FrameLayout layout = pageLayouts.get(position);
                if (layout == null) {
                    return;
                }
                // Example: the user swipes to the text tab before the first fetch returns;
                // greetingData is null, nothing is stored, and pageViews[1] stays null, so the
                // next selection of that tab tries again.
                if (greetingData != null) {
                    if (position == 0) {
                        imageView = new GreetingImageSettingsViewHolder(mContext, layout, greetingData.getImage(), greetingData.getImageshow());
                        // When the holder fires its action, the data is fetched again and the new
                        // values come back to this holder through setData.
                        imageView.setActionListener(() -> refreshImageGreeting());
                        tabView = imageView;
                    } else if (position == 1) {
                        textView = new GreetingTextSettingsViewHolder(mContext, layout, greetingData.getText(), greetingData.isTextshow());
                        textView.setActionListener(() -> refreshTextGreeting());
                        tabView = textView;
                    }

                    if (tabView == null) {
                        return;
                    }

                    // Cached so later visits skip creation; unlike the follow and fans screen,
                    // revisiting a tab here triggers no new load.
                    pageViews[position] = tabView;
                    tabView.addToParent();
                    tabView.subscribeActivityLifeCycle();
                }

            }

        }
    }

    public interface DataRefreshListener {
        void refreshData();
    }
}
