// Stand-in for the Aliyun player SDK's ErrorInfo: a playback failure with its code.
package com.aliyun.player.bean;

/**
 * Throwable here; Aliyun's ErrorInfo is a plain bean.
 */
public class ErrorInfo extends Exception {
    private final ErrorCode code;

    public ErrorInfo(ErrorCode code, String msg) {
        super(msg);
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
