package refresh.listener;

import androidx.annotation.NonNull;

import refresh.api.RefreshLayout;

public interface LoadMoreListener {
    /**
     * Receives the layout that triggered loading; it is never null.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
