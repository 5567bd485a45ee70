// Stand-in for SmartRefreshLayout 1.1: the footer view shown below the content while pulling up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshState state);

    void setNoMoreData(boolean noMoreData);
}
