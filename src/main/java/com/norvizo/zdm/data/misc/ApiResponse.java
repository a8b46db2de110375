/*
 * Wraps a server answer as code, message and data; success() compares the code with
 * ServerCode.SUCCESS.
 */
package com.norvizo.zdm.data.misc;

import com.norvizo.zdm.bean.NetErrorBean;

/**
 * <p>描述：LiveData 接口的返回结构,与 BaseResponse 相同;请求失败时由 HttpManager 填入错误码和信息</p>
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    /**
     * Builds a failed response from a NetErrorBean. Data stays null, so check success() before
     * calling getData().
     */
    public static <T> ApiResponse<T> error(NetErrorBean error) {
        ApiResponse<T> response = new ApiResponse<>();
        response.code = error.getCode();
        response.message = error.getMessage();
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean success() {
        return code == ServerCode.SUCCESS;
    }
}
