/*
 * Bundles sign-in data: a title, an image with its width and height, content text, a per-day
 * reward list, a full-attendance reward, today's status, a streak count and a notice. All are
 * plain fields with no logic. Nothing checks that consecutiveDays fits the signConf list or that
 * the image size is positive.
 */
package com.norvizo.zdm.bean;

import java.util.List;

public class SignInInitDataBean {

    private String sign_in_title;
    private String sign_in_image;
    /**
     * Kept as ints; a ratio worked from them needs floating point, since 750 / 300 in int math
     * gives 2 rather than 2.5, and a missing height reads as 0.
     */
    private int sign_in_image_width;
    private int sign_in_image_height;
    private String sign_in_content;
    /**
     * Null until set, so iterating it without a check throws NullPointerException.
     */
    private List<SignConfBean> signConf;
    private FullAttendanceBean full_attendance;
    /**
     * Int flag that reads 0 both when unset and when the data sends 0, so absence cannot be told
     * apart from that value.
     */
    private int ifSignInToday;
    private int consecutiveDays;

    private String notice;

    public FullAttendanceBean getFull_attendance() {
        return full_attendance;
    }

    public void setFull_attendance(FullAttendanceBean full_attendance) {
        this.full_attendance = full_attendance;
    }

    public int getIfSignInToday() {
        return ifSignInToday;
    }

    public void setIfSignInToday(int ifSignInToday) {
        this.ifSignInToday = ifSignInToday;
    }

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getSign_in_title() {
        return sign_in_title;
    }

    public void setSign_in_title(String sign_in_title) {
        this.sign_in_title = sign_in_title;
    }

    public String getSign_in_image() {
        return sign_in_image;
    }

    public void setSign_in_image(String sign_in_image) {
        this.sign_in_image = sign_in_image;
    }

    public int getSign_in_image_width() {
        return sign_in_image_width;
    }

    public void setSign_in_image_width(int sign_in_image_width) {
        this.sign_in_image_width = sign_in_image_width;
    }

    public int getSign_in_image_height() {
        return sign_in_image_height;
    }

    public void setSign_in_image_height(int sign_in_image_height) {
        this.sign_in_image_height = sign_in_image_height;
    }

    public String getSign_in_content() {
        return sign_in_content;
    }

    public void setSign_in_content(String sign_in_content) {
        this.sign_in_content = sign_in_content;
    }

    public List<SignConfBean> getSignConf() {
        return signConf;
    }

    public void setSignConf(List<SignConfBean> signConf) {
        this.signConf = signConf;
    }

    /**
     * SignConfBean and FullAttendanceBean have identical day and reward fields but are distinct
     * types, so one cannot be assigned to the other.
     */
    public static class SignConfBean {

        private int day;
        private String reward;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }

    public static class FullAttendanceBean {

        private int day;
        private String reward;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
