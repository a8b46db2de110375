package com.norvizo.zdm.bean;

/**
 * <p>描述：签到结果,客户端尚未读取其中字段</p>
 */
public class SignInBean {
}
