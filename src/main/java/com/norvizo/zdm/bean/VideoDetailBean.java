/*
 * Reads only the tag id of a video, nested one level down under info.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：视频详情</p>
 */
public class VideoDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int tag_id;

        public int getTag_id() {
            return tag_id;
        }
    }
}
