/*
 * Holds the user's profile and income figures as the server returns them. Every amount is kept as
 * a string, so any arithmetic needs parsing first.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：我的信息与收益,金额均为数字字符串</p>
 */
public class MineIncomeBean {
    /**
     * Balance, today's, total and transmit income are separate strings; none is computed from the
     * others here.
     */
    private String balance;
    private String today_income;
    private String total_income;
    private String transmit_income;
    private String headimgurl;
    private String invite_code;
    private String mobile;
    private String name;
    private String no;

    public String getBalance() {
        return balance;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getTransmit_income() {
        return transmit_income;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }
}
