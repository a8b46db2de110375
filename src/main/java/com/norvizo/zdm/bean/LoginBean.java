/*
 * Holds the login answer: the new-member flag, a level code and the member id, which are only read
 * through getters.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：登录结果,isNewMember 为 1 表示首次登录;token 由响应头带回</p>
 */
public class LoginBean {
    private int isNewMember;
    private String levelCode;
    private String memberId;

    public int getIsNewMember() {
        return isNewMember;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getMemberId() {
        return memberId;
    }
}
