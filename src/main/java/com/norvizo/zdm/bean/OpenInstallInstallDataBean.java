/*
 * Holds the single field read from install data, exposed through getE.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：OpenInstall 安装参数,e 为邀请人的邀请码</p>
 */
public class OpenInstallInstallDataBean {
    private String e;

    public String getE() {
        return e;
    }
}
