/*
 * Gathers refresh, load-more and state-change callbacks into one interface. It adds header and
 * footer hooks for moving, release, animator start and finish.
 */
package refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshEventListener extends RefreshLoadMoreListener, StateChangeListener {
    void onFooterFinish(RefreshFooter footer, boolean success);

    /**
     * Takes the same parameters as onHeaderMoving, with footer heights in place of header heights.
     */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);

    /**
     * Redeclared so one implementation satisfies this interface, RefreshLoadMoreListener and the
     * library's OnRefreshLoadMoreListener at once.
     */
    @Override
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    /**
     * Keeps the RestrictTo scope from StateChangeListener on the redeclared method, so lint limits
     * calls to the library, its group and subclasses.
     */
    @Override
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
