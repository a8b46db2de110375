package com.norvizo.zdm.event;

/**
 * 手机号登录
 */
public class PhoneLoginEvent {
}
