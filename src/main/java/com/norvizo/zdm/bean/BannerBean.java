/*
 * Holds one banner: action_code, which picks what a tap does, plus url and path, exposed only
 * through getters.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：轮播图,action_code 1001 打开链接, 1002 切换页签, 1003 邀请</p>
 */
public class BannerBean {
    private int action_code;
    private String url;
    private String path;

    public int getAction_code() {
        return action_code;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
