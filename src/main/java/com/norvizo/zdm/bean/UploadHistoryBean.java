/*
 * Describes one uploaded article: its id, link, price string, share image, title and an int state.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：上传记录,state 取 1/2/3</p>
 */
public class UploadHistoryBean {
    private int id;
    private String jumpUrl;
    /**
     * A numeric string, parsed with Double.parseDouble.
     */
    private String price;
    private String share_img;
    /**
     * Stored as a raw int; the set of allowed values is not enforced here.
     */
    private int state;
    private String title;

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

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
