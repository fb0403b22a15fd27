/*
 * Drives a paged list: pull-to-refresh calls refresh, which bumps a generation counter and asks
 * the DataHelper for page 1, and pull-up calls loadMore, which asks for the page after the last
 * one loaded. Each reply is checked against the current generation and helper before it touches
 * the adapter, so a reply from a superseded refresh or a replaced helper is dropped. The
 * refreshing flag keeps load-more out until a refresh's reply is handled. Set a layout manager and
 * a helper before initData, or nothing shows.
 */
package com.qualerel.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.http.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.viewpager.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: a SmartRefreshLayout around a RecyclerView, and an empty view shown when the
 * first page has no items. A DataHelper loads each page and turns the reply into items; page 1
 * replaces the adapter's list, each further page is appended, and an empty page ends load-more.
 * The children are built in code.
 */
public class CommonRefreshView extends FrameLayout {

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private View emptyView;
    /**
     * Replacing it makes replies still on their way for the old helper be ignored, since each
     * callback compares its helper with this field.
     */
    private DataHelper<?> dataHelper;
    /**
     * The last page that loaded, 1 after a refresh.
     */
    private int page;
    /**
     * Counts refreshes; a reply that arrives after a newer refresh started is dropped.
     */
    private int generation;
    /**
     * True from a refresh's start until its reply has been handled; no page is appended meanwhile.
     */
    private boolean refreshing;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        // Nothing to continue until a first page has loaded.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Inflates the view shown, centred, when the first page is empty; it replaces an earlier one.
     */
    public void setEmptyLayoutId(int layoutId) {
        // Only one empty view is kept; without removing the old one both would stay in the frame.
        if (emptyView != null) {
            removeView(emptyView);
        }
        // Inflating against this frame without attaching gives FrameLayout.LayoutParams, which the
        // cast and gravity below depend on.
        emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        ((LayoutParams) emptyView.getLayoutParams()).gravity = Gravity.CENTER;
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRecyclerViewAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list shows the helper's adapter unless setRecyclerViewAdapter already gave it one.
     */
    public <T> void setDataHelper(DataHelper<T> helper) {
        dataHelper = helper;
        // A helper given later does not replace an adapter already set; a null helper just
        // disables loading.
        if (helper != null && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(helper.getAdapter());
        }
    }

    /**
     * Loads page 1 again; its items replace the list.
     */
    public void initData() {
        refresh();
    }

    private void refresh() {
        // With no helper the spinner is stopped at once so it does not hang.
        if (dataHelper == null) {
            refreshLayout.finishRefresh();
            return;
        }
        refreshing = true;
        // The counter goes up before the request, so every callback from an earlier refresh or
        // page sees a different value and drops its reply.
        loadFirstPage(dataHelper, ++generation);
    }

    private void loadMore() {
        // A page requested while a refresh is running would be appended to a list about to be
        // replaced, so the gesture is just ended.
        if (dataHelper == null || refreshing) {
            refreshLayout.finishLoadMore();
            return;
        }
        // After pages 1 and 2 have loaded, page is 2 and this requests 3.
        loadNextPage(dataHelper, generation, page + 1);
    }

    private <T> void loadFirstPage(final DataHelper<T> helper, final int requestGeneration) {
        helper.loadData(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (requestGeneration != generation || helper != dataHelper) {
                    return;
                }
                // A non-zero code leaves the current list as it was.
                if (code != 0) {
                    helper.onRefreshFailure();
                    return;
                }
                List<T> items = itemsOf(helper, info);
                BaseListAdapter<T> adapter = helper.getAdapter();
                if (adapter != null) {
                    // Covers a helper whose adapter was null when setDataHelper ran but exists
                    // now.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setAdapter(adapter);
                    }
                    adapter.refreshData(items);
                }
                // Set only after a good first page, so a failed refresh leaves load-more
                // continuing from the old page count.
                page = 1;
                if (emptyView != null) {
                    emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
                }
                // An empty first page disables load-more; any items enable it again after an
                // earlier end.
                refreshLayout.setEnableLoadMore(!items.isEmpty());
                helper.onRefreshSuccess(items, items.size());
            }

            @Override
            public void onError() {
                if (requestGeneration == generation && helper == dataHelper) {
                    helper.onRefreshFailure();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the newest refresh may clear the flag; an older one finishing late must not
                // let load-more in while the newer request is still out.
                if (requestGeneration == generation) {
                    refreshing = false;
                }
                // The spinner is stopped for every reply, dropped or not.
                refreshLayout.finishRefresh();
            }
        });
    }

    private <T> void loadNextPage(final DataHelper<T> helper, final int requestGeneration,
                                  final int nextPage) {
        helper.loadData(nextPage, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A refresh started meanwhile: this page belongs to the list it replaced.
                if (requestGeneration != generation || helper != dataHelper) {
                    return;
                }
                if (code != 0) {
                    helper.onLoadMoreFailure();
                    return;
                }
                List<T> items = itemsOf(helper, info);
                // An empty page marks the end: load-more turns off and page stays at the last page
                // that had items.
                if (items.isEmpty()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    page = nextPage;
                    BaseListAdapter<T> adapter = helper.getAdapter();
                    if (adapter != null) {
                        adapter.insertList(items);
                    }
                }
                helper.onLoadMoreSuccess(items, items.size());
            }

            @Override
            public void onError() {
                if (requestGeneration == generation && helper == dataHelper) {
                    helper.onLoadMoreFailure();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the load-more animation even when the reply was dropped or failed.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private static <T> List<T> itemsOf(DataHelper<T> helper, String[] info) {
        List<T> items = helper.processData(info);
        // A null from processData is treated as an empty page, so the callers' isEmpty checks
        // never see null.
        return items != null ? items : new ArrayList<T>();
    }

    /**
     * Supplies the list's adapter and its pages, and hears how each load ended.
     */
    public interface DataHelper<T> {

        BaseListAdapter<T> getAdapter();

        /**
         * Requests page p (from 1) and replies to callback; code 0 is a good reply.
         */
        void loadData(int p, HttpCallback callback);

        /**
         * Turns a good reply's info into items; may return null, which is read as no items.
         */
        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }
}
