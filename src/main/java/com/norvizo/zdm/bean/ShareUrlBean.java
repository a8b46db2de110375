/*
 * Wraps the one short link returned for sharing an article.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：文章分享短链接</p>
 */
public class ShareUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
