/*
 * Server status codes and their mapping onto Response.Status values, used by NetworkBoundResource
 * when it turns a failed call into an ERROR response.
 */
package com.norvizo.zdm.data.misc;

import com.norvizo.zdm.data.Response;

/**
 * @description 服务器返回的状态码
 */
public class ServerCode {
    public final static int SUCCESS = 200;
    public final static int ERROR_TOKEN_INVALID = 401;
    public final static int ERROR_NO_TOKEN = 403;

    public final static int NETWORK_ERROR = 1000;
    public final static int NETWORK_TIMEOUT = 1001;
    public final static int JSON_PARSE_ERROR = 1002;


    /**
     * Example: 200 maps to 2 and 401 to 4; the three network codes keep their numbers; any
     * unlisted code, such as 500, falls to Response.Status.ERROR (3).
     */
    public static int convertServerCode(int serverCode){
        switch (serverCode){
            case SUCCESS:
                return Response.Status.SUCCESS;
            case ERROR_TOKEN_INVALID:
                return Response.Status.ERROR_TOKEN_INVALID;
            case ERROR_NO_TOKEN:
                return Response.Status.ERROR_NO_TOKEN;
            case NETWORK_ERROR:
                return Response.Status.NETWORK_ERROR;
            case NETWORK_TIMEOUT:
                return Response.Status.NETWORK_TIMEOUT;
            case JSON_PARSE_ERROR:
                return Response.Status.JSON_PARSE_ERROR;
            default:
                return Response.Status.ERROR;
        }
    }
}
