/*
 * Supplies the network calls for the video pager. Each method builds ApiService through the
 * RetrofitManager singleton and returns that endpoint's Observable for the presenter to subscribe
 * to, with no caching or mapping here.
 */
package com.norvizo.zdm.ui.mainvideopager;

import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class VideoPagerModel implements VideoPagerContract.IModel {

    @Override
    public Observable<BaseResponse<ArticlesBean>> refreshArticleList(int channelId) {
        // Both list requests pass the fixed first argument 2 together with the channel id. Only
        // the paged call adds a page number.
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .refreshArticleList(2, channelId);
    }

    @Override
    public Observable<BaseResponse<ArticlesBean>> getVideoList(int channelId, int page) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .videoList(2, channelId, page);
    }

    @Override
    public Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String videoId) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .getVideoAuth(videoId);
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .articleShare(articleId);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform string "android" is the only parameter sent for the app id.
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .wxAppId("android");
    }
}
