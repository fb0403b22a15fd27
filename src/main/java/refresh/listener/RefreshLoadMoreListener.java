/*
 * Joins the local refresh and load-more callbacks with the library's OnRefreshLoadMoreListener.
 * The redeclared methods merge the identical signatures, so implementers write each method once
 * and can pass the object to the library.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLoadMoreListener extends RefreshListener, LoadMoreListener, OnRefreshLoadMoreListener {
    @Override
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
