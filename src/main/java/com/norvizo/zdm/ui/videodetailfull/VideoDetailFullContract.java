/*
 * Declares the view, presenter and model roles for the full-screen video page. The model returns
 * RxJava Observables wrapped in BaseResponse. Presenter methods return nothing and report through
 * the matching IView callbacks, which carry a success flag and, for auth and share data, echo the
 * position or id of the request.
 */
package com.norvizo.zdm.ui.videodetailfull;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ShareUrlBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.VideoDetailBean;
import com.norvizo.zdm.bean.VideoDetailRecommendBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface VideoDetailFullContract {
    interface IView extends IBaseView {
        /**
         * position is the pager item whose auth was requested, so the reply can be applied to that
         * item.
         */
        void onGetVideoAuth(boolean isSuccess, int position, VideoAuthBean result);
        void onVideoDetail(boolean isSuccess, VideoDetailBean result);
        void onVideoDetailRecommend(boolean isSuccess, VideoDetailRecommendBean result);
        /**
         * id echoes the article whose share data was requested, for use in the selection dialog.
         */
        void onGetShareData(boolean isSuccess, int id, ArticleShareBean result);
        void onGetWxAppId(boolean isSuccess, WXAppIdBean result);
        void onShareUrl(boolean isSuccess, ShareUrlBean result);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView>{
        public abstract void getVideoAuth(int position, String vid);
        public abstract void getVideoDetail(int id);
        /**
         * tagId selects the recommendation group, id is the starting video and page is the page
         * number.
         */
        public abstract void getVideoDetailRecommend(int tagId, int id, int page);
        public abstract void getShareData(int id);
        public abstract void getWxAppId();
        public abstract void requestShareUrl(int id);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String vid);
        Observable<BaseResponse<VideoDetailBean>> getVideoDetail(int id);
        Observable<BaseResponse<VideoDetailRecommendBean>> getVideoDetailRecommend(int tagId, int id, int page);
        Observable<BaseResponse<ArticleShareBean>> getShareData(int id);
        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
        Observable<BaseResponse<ShareUrlBean>> requestShareUrl(int id);
    }
}
