package com.norvizo.zdm.event;

/**
 * 主界面切换到第index个tab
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
