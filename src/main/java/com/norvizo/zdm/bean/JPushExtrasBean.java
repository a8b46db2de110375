/*
 * Holds the extra fields of a push notification: a target page code, an article id and a url, each
 * read through a getter.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：推送附加字段,target_page 1 文章详情, 3/4 我的消息</p>
 */
public class JPushExtrasBean {
    private int target_page;
    private int article_id;
    private String url;

    public int getTarget_page() {
        return target_page;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getUrl() {
        return url;
    }
}
