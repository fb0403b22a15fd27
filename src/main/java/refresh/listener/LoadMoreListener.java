/*
 * Declares one load-more callback, onLoadMore, taking a non-null RefreshLayout.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
