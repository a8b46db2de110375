/*
 * Carries a tab index set through setIndex; no range is checked here.
 */
package com.norvizo.zdm.event;

/**
 * 首页切换到第 index 个页签
 */
public class MainShowFragmentEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
