/*
 * Wraps a repository result as an immutable status code with optional data and message, built only
 * through the static factories because the constructor is private.
 */
package com.norvizo.zdm.data;

/**
 * @description 统一处理数据仓库的返回内容
 */
public class Response<T> {
    public final static class Status {
        public final static int LOADING = 1;
        public final static int SUCCESS = 2;
        public final static int ERROR = 3;
        public final static int ERROR_TOKEN_INVALID = 4;
        public final static int ERROR_NO_TOKEN = 5;

        /**
         * Codes 1 to 5 are local states; 1000 to 1002 keep the same values as the matching
         * ServerCode constants, so convertServerCode passes them through unchanged.
         */
        public final static int NETWORK_ERROR = 1000;
        public final static int NETWORK_TIMEOUT = 1001;
        public final static int JSON_PARSE_ERROR = 1002;
    }

    private final int status;
    private final T data;
    private final String message;

    private Response(int status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only for Status.SUCCESS (2); LOADING and every error code, including the network ones,
     * give false.
     */
    public boolean success(){
        return status == Status.SUCCESS;
    }

    public static <T> Response<T> success(T data){
        return new Response<>(Status.SUCCESS, data, null);
    }

    /**
     * Keeps the given code as status; the two overloads without a code use Status.ERROR, e.g.
     * error("x") gives status 3 with null data.
     */
    public static <T> Response<T> error(int code, String msg, T data){
        return new Response<>(code, data, msg);
    }

    public static <T> Response<T> error(int code, String msg){
        return new Response<>(code, null, msg);
    }

    public static <T> Response<T> error(String msg, T data){
        return new Response<>(Status.ERROR, data, msg);
    }

    public static <T> Response<T> error(String msg){
        return new Response<>(Status.ERROR, null, msg);
    }

    public static <T> Response<T> loading(){
        return new Response<>(Status.LOADING, null, null);
    }

    public static <T> Response<T> loading(T data){
        return new Response<>(Status.LOADING, data, null);
    }
}
