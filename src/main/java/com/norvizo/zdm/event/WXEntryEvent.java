package com.norvizo.zdm.event;

/**
 * 微信授权登录成功，携带换取登录信息用的code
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
