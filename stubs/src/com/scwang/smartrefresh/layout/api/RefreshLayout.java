/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout that OnRefreshListener is told
 * about (SmartRefreshLayout implements it).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
