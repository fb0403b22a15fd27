// Stand-in for SmartRefreshLayout's layout interface (the library is not served by Maven Central).
package com.scwang.smartrefresh.layout.api;

/**
 * Nothing is declared here, so a listener must cast to SmartRefreshLayout to finish. The library's
 * RefreshLayout itself offers finishRefresh, finishLoadMore and the setters.
 */
public interface RefreshLayout {
}
