/*
 * Stores a large and a small image URL as two independent strings; nothing ties them together or
 * checks that either is set.
 */
package com.norvizo.zdm.bean;

public class InviteImagesBean {
    private String image_max_url;
    private String image_min_url;

    public void setImage_max_url(String image_max_url) {
        this.image_max_url = image_max_url;
    }

    public void setImage_min_url(String image_min_url) {
        this.image_min_url = image_min_url;
    }

    public String getImage_max_url() {
        return image_max_url;
    }

    public String getImage_min_url() {
        return image_min_url;
    }
}
