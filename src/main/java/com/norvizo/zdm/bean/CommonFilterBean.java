/*
 * One filter option: its text and whether it is selected, both read-only here.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：筛选弹窗的一项</p>
 */
public class CommonFilterBean {
    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
