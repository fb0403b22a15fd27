// Stand-in for SmartRefreshLayout's combined listener (the library is not served by Maven Central).
package com.scwang.smartrefresh.layout.listener;

/**
 * Listens to both refresh and load-more.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
