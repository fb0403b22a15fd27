package refresh.listener;

import androidx.annotation.NonNull;

import refresh.api.RefreshLayout;

/**
 * Lets one object serve both refresh and load-more; the overrides only restate the inherited
 * methods.
 */
public interface RefreshLoadMoreListener extends RefreshListener, LoadMoreListener {
    @Override
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
