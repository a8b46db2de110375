/*
 * Wraps the play authorisation string for a video.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：视频播放凭证</p>
 */
public class VideoAuthBean {
    private String playAuth;

    public String getPlayAuth() {
        return playAuth;
    }
}
