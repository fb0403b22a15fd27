// Stand-in for SmartRefreshLayout's refresh states (the library is not served by Maven Central).
package com.scwang.smartrefresh.layout.constant;

/**
 * The states a refresh layout passes through.
 */
public enum RefreshState {
    /**
     * This enum has fewer states than the library's, which also has canceled, released and
     * two-level states.
     */
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
