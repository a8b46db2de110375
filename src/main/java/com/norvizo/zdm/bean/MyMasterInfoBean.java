package com.norvizo.zdm.bean;

/**
 * <p>描述：我的主人信息,客户端尚未读取其中字段</p>
 */
public class MyMasterInfoBean {
}
