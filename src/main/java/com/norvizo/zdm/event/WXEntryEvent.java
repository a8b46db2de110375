/*
 * Carries one WeChat authorisation code, fixed at construction.
 */
package com.norvizo.zdm.event;

/**
 * 微信授权回调,code 为授权码
 */
public class WXEntryEvent {
    private final String code;

    public WXEntryEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
