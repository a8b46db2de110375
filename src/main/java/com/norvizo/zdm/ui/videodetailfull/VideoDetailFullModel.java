/*
 * Builds each network request for the full-screen video page as an Observable from a Retrofit
 * service obtained through RetrofitManager. Nothing is subscribed here, so callers decide when the
 * request runs and on which threads. Detail and recommendation calls use ApiService.VideoDetail;
 * the auth, share-data, app-id and share-URL calls use ApiService.
 */
package com.norvizo.zdm.ui.videodetailfull;

import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ShareUrlBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.VideoDetailBean;
import com.norvizo.zdm.bean.VideoDetailRecommendBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class VideoDetailFullModel implements VideoDetailFullContract.IModel {
    @Override
    public Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String vid) {
        return RetrofitManager.getInstance().createService(ApiService.class).getVideoAuth(vid);
    }

    @Override
    public Observable<BaseResponse<VideoDetailBean>> getVideoDetail(int id) {
        return RetrofitManager.getInstance().createService(ApiService.VideoDetail.class).videoDetail(id);
    }

    @Override
    public Observable<BaseResponse<VideoDetailRecommendBean>> getVideoDetailRecommend(int tagId, int id, int page) {
        // A fixed 2 is passed between the video id and the page; callers cannot change it.
        return RetrofitManager.getInstance().createService(ApiService.VideoDetail.class).videoDetailRecommend(tagId, id, 2, page);
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int id) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(id);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is always the string android.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<ShareUrlBean>> requestShareUrl(int id) {
        return RetrofitManager.getInstance().createService(ApiService.class).requestShareUrl(id);
    }
}
