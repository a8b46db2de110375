/*
 * Decides the recommended-article popup after sign-in: is_show is compared with 1, and article_id
 * and title describe the suggested article.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：签到成功后是否显示推荐文章弹窗（is_show 为 1 时显示），及推荐的文章</p>
 */
public class SignInIsShowRecommedArticleDialogBean {
    private int is_show;
    private int article_id;
    private String title;

    public int getIs_show() {
        return is_show;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }
}
