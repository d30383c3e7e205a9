// Stand-in for the SmartRefreshLayout 1.x library, written for this project: what a listener
// may call on the layout that is refreshing or loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayMs);

    void finishLoadMore(int delayMs);
}
