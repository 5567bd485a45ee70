// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): the refresh container API.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    /** The first colour is the header background, the second its text colour. */
    RefreshLayout setPrimaryColorsId(int... colorIds);

    boolean autoRefresh();

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();

    void finishLoadMore(boolean success);

    void setEnableLoadMore(boolean enabled);

    void setNoMoreData(boolean noMoreData);

    RefreshState getState();
}
