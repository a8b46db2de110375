/*
 * Wraps a single video_player_setting object whose only value is a ua string; both stay null until
 * set.
 */
package com.norvizo.zdm.bean;

public class ConfigVideoPlayerBean {

    private VideoPlayerSetting video_player_setting;

    public VideoPlayerSetting getVideo_player_setting() {
        return video_player_setting;
    }

    public void setVideo_player_setting(VideoPlayerSetting video_player_setting) {
        this.video_player_setting = video_player_setting;
    }

    /**
     * Static nested, so it can be built on its own, unlike an inner class that needs an enclosing
     * ConfigVideoPlayerBean.
     */
    public static class VideoPlayerSetting{
        private String ua;

        public String getUa() {
            return ua;
        }

        public void setUa(String ua) {
            this.ua = ua;
        }
    }

}
