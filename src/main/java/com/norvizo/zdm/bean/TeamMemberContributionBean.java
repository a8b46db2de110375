/*
 * Holds three money amounts as strings (total, today and yesterday) and a nested
 * make_money_setting with two string show flags and a picture string. Amounts are kept as text, so
 * summing or comparing them needs parsing first.
 */
package com.norvizo.zdm.bean;

public class TeamMemberContributionBean {

    private String total_amount;
    private String today_amount;
    private String yesterday_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getYesterday_amount() {
        return yesterday_amount;
    }

    public void setYesterday_amount(String yesterday_amount) {
        this.yesterday_amount = yesterday_amount;
    }

    /**
     * Typed with this class's own nested MakeMoneySettingBean, which is distinct from
     * TeamMemberMakeMoneySkillBean.MakeMoneySettingBean despite identical fields.
     */
    private MakeMoneySettingBean make_money_setting;

    public MakeMoneySettingBean getMake_money_setting() {
        return make_money_setting;
    }

    public void setMake_money_setting(MakeMoneySettingBean make_money_setting) {
        this.make_money_setting = make_money_setting;
    }

    public static class MakeMoneySettingBean {

        /**
         * is_show and is_show_friends are strings, so a check compares text; for example
         * "1".equals(is_show) returns false when the value is null instead of throwing.
         */
        private String is_show;
        private String is_show_friends;
        private String money_skill_pic;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_show_friends() {
            return is_show_friends;
        }

        public void setIs_show_friends(String is_show_friends) {
            this.is_show_friends = is_show_friends;
        }

        public String getMoney_skill_pic() {
            return money_skill_pic;
        }

        public void setMoney_skill_pic(String money_skill_pic) {
            this.money_skill_pic = money_skill_pic;
        }
    }
}
