/*
 * Carries a single int sign_in_show flag; when it is never set it keeps Java's default of 0.
 */
package com.norvizo.zdm.bean;

public class HomeSignInVisibilityBean {

    private int sign_in_show;

    public int getSign_in_show() {
        return sign_in_show;
    }

    public void setSign_in_show(int sign_in_show) {
        this.sign_in_show = sign_in_show;
    }
}
