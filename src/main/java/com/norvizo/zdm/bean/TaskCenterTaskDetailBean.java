/*
 * Holds one task's numeric id and its reward amount as a string.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：任务详情,id 用于领取奖励</p>
 */
public class TaskCenterTaskDetailBean {
    private int id;
    private String amount;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }
}
