/*
 * One row of the invite ranking: the income as a string and the user's name, nested in UserBean.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：拉新榜的一行</p>
 */
public class RankPageBean {
    private String transmitIncome;
    private UserBean user;

    public String getTransmitIncome() {
        return transmitIncome;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
