package com.norvizo.zdm.event;

/**
 * 微信登录
 */
public class WXLoginEvent {
}
