/*
 * Home pop-up record: path, title and url strings, exposed through getters and with no setters.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：首页活动弹窗,path 为海报图片</p>
 */
public class HomeDialogBean {
    private String path;
    private String title;
    private String url;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
