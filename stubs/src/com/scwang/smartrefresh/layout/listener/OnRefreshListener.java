/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: called when the user pulls the content
 * down, or autoRefresh starts a refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
