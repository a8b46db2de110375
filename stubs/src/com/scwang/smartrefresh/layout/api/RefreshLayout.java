package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout that OnRefreshListener is told
 * about (SmartRefreshLayout implements it).
 */
public interface RefreshLayout {
}
