package com.norvizo.zdm.bean;

/**
 * <p>描述：代理商绑定结果,客户端尚未读取其中字段</p>
 */
public class InputInviteCodeBindBean {
}
