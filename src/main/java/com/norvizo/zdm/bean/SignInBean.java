/*
 * Holds three display strings returned after signing in; none of them is parsed or checked here.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：签到结果，签到成功弹窗显示的奖励、续签提示和邀请按钮文字</p>
 */
public class SignInBean {
    private String award;
    private String continue_prompt;
    private String invite_btn_text;

    public String getAward() {
        return award;
    }

    public String getContinue_prompt() {
        return continue_prompt;
    }

    public String getInvite_btn_text() {
        return invite_btn_text;
    }
}
