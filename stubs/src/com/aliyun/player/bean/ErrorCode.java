// Stand-in for the Aliyun player SDK's ErrorCode, written from its callers (and the player module's
// needs): the two VOD service errors the app checks, and one for any other failure.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_UNKNOWN,
    ERROR_SERVER_POP_TOKEN_EXPIRED,
    ERROR_UNKNOWN
}
