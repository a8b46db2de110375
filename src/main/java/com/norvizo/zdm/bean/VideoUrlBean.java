package com.norvizo.zdm.bean;

/**
 * <p>描述：视频播放地址,客户端尚未读取其中字段</p>
 */
public class VideoUrlBean {
}
