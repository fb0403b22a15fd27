/*
 * Builds each post page lazily inside its pager container, starts it following the activity
 * lifecycle, marks only the selected page as shown, posts the selected type on the EventBus and
 * reloads that page on every selection.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.qualerel.main.R;

import org.greenrobot.eventbus.EventBus;

import app.bean.TypeBean;
import app.media.util.ResourceUtil;

/**
 * Posts tab: the "all" page (type 0) and the "followed" page (type 1), each a
 * MainItemDynamicViewHolderText built on its first selection. A selection posts its type as a
 * TypeBean, which tells the pages which one is shown.
 */
public class MainDynamicViewHolder extends BaseHomeView {
    // No initializer: loadTab first runs from init, inside the constructor.
    private BaseFragment[] pages;

    public MainDynamicViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_dynamic;
    }

    @Override
    public void init() {
        // The indicator is set as title bar before super.init builds the tab titles into it.
        setTitleBar(findViewById(R.id.indicator));
        super.init();
    }

    @Override
    protected String[] getTabTitles() {
        // Index i shows the posts of type i.
        return new String[]{ResourceUtil.getString(R.string.main_all), ResourceUtil.getString(R.string.atten)};
    }

    @Override
    protected int getTabCount() {
        return 2;
    }

    @Override
    protected void loadTab(int position) {
        if (pages == null) {
            pages = new BaseFragment[getTabCount()];
        }
        if (pages[position] == null) {
            // The position doubles as the page's type argument, so the order of getTabTitles fixes
            // which page shows which type.
            pages[position] = new MainItemDynamicViewHolderText(context, containers.get(position), position);
            pages[position].addToParent();
            pages[position].subscribeActivityLifeCycle();
        }
        // Only the shown page plays its videos.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].setShowed(i == position);
            }
        }
        // Posted before loadData, so receivers learn the shown type before the page reloads.
        EventBus.getDefault().post(new TypeBean(position));
        pages[position].loadData();
    }
}
