/*
 * Describes one ranked article from the server, plus a read flag that is the only field with a
 * setter and serves as local state.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：排行榜文章,read 为本地已读标记</p>
 */
public class TopArticleBean {
    private int id;
    private String jumpUrl;
    /**
     * A numeric string, parsed with Double.parseDouble.
     */
    private String price;
    private String share_img;
    private String title;
    private String valid_visit;
    /**
     * A primitive, so it defaults to false until setRead marks the article.
     */
    private boolean read;

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getTitle() {
        return title;
    }

    public String getValid_visit() {
        return valid_visit;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
