/*
 * Builds a pager of empty FrameLayout pages with a row of clickable titles above it, one of each
 * per tab, and keeps the two in step. Tapping a title moves the pager; every page change, and the
 * first page at start-up, goes through selectTab, which highlights the matching title and asks the
 * subclass to fill that page via loadTab.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qualerel.main.R;

import java.util.ArrayList;
import java.util.List;

import app.viewpager.ViewListAdapter;

/**
 * A main tab with sub-tabs: one title each in the indicator row and one page container each in
 * the view pager. A sub-tab is built by loadTab when its page is first shown.
 */
public abstract class BaseHomeView extends MainTabViewHolder {
    /**
     * Sized in init and left empty here; subclasses may fill it.
     */
    protected MainTabViewHolder[] tabs;
    protected List<FrameLayout> containers;
    private LinearLayout indicator;

    public BaseHomeView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    protected abstract String[] getTabTitles();

    protected abstract int getTabCount();

    protected abstract void loadTab(int position);

    @Override
    public void init() {
        tabs = new MainTabViewHolder[getTabCount()];
        containers = new ArrayList<>();
        ViewPager viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        // getTabTitles must return at least getTabCount titles, or titles[i] throws.
        String[] titles = getTabTitles();
        for (int i = 0; i < getTabCount(); i++) {
            containers.add(new FrameLayout(context));
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(context.getResources().getColorStateList(R.color.main_tab_text));
            // Padding is in pixels, not dp.
            title.setPadding(24, 0, 24, 0);
            final int position = i;
            title.setOnClickListener(v -> viewPager.setCurrentItem(position));
            indicator.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.setAdapter(new ViewListAdapter(containers));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // ViewPager does not report the initial page as selected, so the first title is
        // highlighted and page 0 is loaded here.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Only the title at position is selected, so the main_tab_text colour state list marks
        // just that one.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setSelected(i == position);
        }
        loadTab(position);
    }
}
