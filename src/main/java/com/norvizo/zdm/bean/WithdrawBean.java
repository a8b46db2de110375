/*
 * One withdrawal amount option; selected is local state, read through getSelect and written
 * through setSelected to mark the chosen option.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：可提现金额档位,selected 为本地选中状态</p>
 */
public class WithdrawBean {
    private int id;
    private String amount;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public boolean getSelect() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
