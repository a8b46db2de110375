// Stand-in for the Aliyun player SDK's VidAuth source: a VOD id with its play auth. Aliyun's VOD
// service is not here; the stand-in asks the service named by the system property aliyun.vod.url
// (GET ?vid=&playAuth=, answering the play URL as text; 401/403 = expired auth). Without it, a vid
// cannot be played.
package com.aliyun.player.source;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VidAuth {
    private final String vid;
    private final String playAuth;

    public VidAuth(String vid, String playAuth) {
        this.vid = vid;
        this.playAuth = playAuth;
    }

    /** Blocking: the play URL of the vid, or an ErrorInfo. */
    public String resolve() throws ErrorInfo {
        String service = System.getProperty("aliyun.vod.url");
        HttpUrl url = service == null ? null : HttpUrl.parse(service);
        if (url == null) {
            throw new ErrorInfo(ErrorCode.ERROR_UNKNOWN, "no VOD service");
        }
        Request request = new Request.Builder().url(url.newBuilder()
                .addQueryParameter("vid", vid).addQueryParameter("playAuth", playAuth).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() == 401 || response.code() == 403) {
                throw new ErrorInfo(ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED, "play auth expired");
            }
            if (!response.isSuccessful()) {
                throw new ErrorInfo(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "VOD service: HTTP " + response.code());
            }
            return response.body().string().trim();
        } catch (java.io.IOException e) {
            throw new ErrorInfo(ErrorCode.ERROR_SERVER_POP_UNKNOWN, e.toString());
        }
    }
}
