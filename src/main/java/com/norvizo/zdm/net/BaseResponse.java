/*
 * Generic server envelope: code, status and message describe the outcome, and data holds the typed
 * payload, which is also readable as a public field.
 */
package com.norvizo.zdm.net;

/**
 * <p>描述：接口统一返回结构 {code, status, message, data}</p>
 */
public class BaseResponse<T> {
    private int code;
    private String status;
    private String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
