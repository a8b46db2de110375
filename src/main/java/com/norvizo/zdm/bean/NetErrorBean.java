/*
 * Pairs an error code with its message; both are set once in the constructor and only read
 * afterwards.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：请求失败信息,由 BaseObserver 从错误响应体或异常生成</p>
 */
public class NetErrorBean {
    private int code;
    private String message;

    public NetErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
