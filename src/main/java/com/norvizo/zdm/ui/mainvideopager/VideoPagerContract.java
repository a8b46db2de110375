/*
 * Declares the MVP triple for the video channel pager. The view gets one callback per request,
 * each led by a success flag; the model returns an RxJava Observable of a BaseResponse per
 * endpoint; and the presenter turns view requests into model calls. The presenter's methods mirror
 * the model's one for one, so adding an endpoint means touching all three interfaces.
 */
package com.norvizo.zdm.ui.mainvideopager;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface VideoPagerContract {
    interface IView extends IBaseView {
        void onRefreshArticleList(boolean isSuccess, ArticlesBean bean);

        void onVideoList(boolean isSuccess, ArticlesBean bean);

        /**
         * position is never sent to the server. The presenter passes it back unchanged, so the
         * view can tell which list item the auth result belongs to.
         */
        void onGetVideoAuth(boolean isSuccess, VideoAuthBean bean, int position);

        void onGetShareData(boolean isSuccess, int articleId, ArticleShareBean articleShareBean);

        void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<ArticlesBean>> refreshArticleList(int channelId);

        Observable<BaseResponse<ArticlesBean>> getVideoList(int channelId, int page);

        Observable<BaseResponse<VideoAuthBean>> getVideoAuth(String videoId);

        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void refreshArticleList(int channelId);

        public abstract void getVideoList(int channelId, int page);

        public abstract void getVideoAuth(String videoId, int position);

        public abstract void getShareData(int articleId);

        public abstract void getWxAppId();
    }
}
