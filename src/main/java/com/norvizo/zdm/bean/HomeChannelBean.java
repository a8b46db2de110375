/*
 * A channel tab with id and name; both have setters, so channel entries can be built in code as
 * well as read.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：首页/视频页顶部频道</p>
 */
public class HomeChannelBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
