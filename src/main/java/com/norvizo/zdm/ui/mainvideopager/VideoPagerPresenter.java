/*
 * Runs each pager request through RetrofitManager.request with a BaseObserver and reports the
 * outcome through the matching IView callback. Every method does nothing when the model or view is
 * missing, and adds its subscription to the base presenter's mRxManager. Success is reported only
 * when the response carries data. A null payload and any network error both reach the view as a
 * failure.
 */
package com.norvizo.zdm.ui.mainvideopager;

import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class VideoPagerPresenter extends VideoPagerContract.AbstractPresenter {

    @Override
    public void refreshArticleList(int channelId) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.refreshArticleList(channelId), new BaseObserver<BaseResponse<ArticlesBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ArticlesBean> response) {
                        // isSuccess is data != null, so the view may dereference bean whenever
                        // isSuccess is true.
                        mView.onRefreshArticleList(response.getData() != null, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        // super.onError runs BaseObserver's own error handling before the view
                        // gets the failure.
                        super.onError(bean);
                        mView.onRefreshArticleList(false, null);
                    }
                }));
    }

    @Override
    public void getVideoList(int channelId, int page) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getVideoList(channelId, page), new BaseObserver<BaseResponse<ArticlesBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ArticlesBean> response) {
                        mView.onVideoList(response.getData() != null, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        // The null bean sent here is what the fragment's PageData.isEmpty treats
                        // as an empty page.
                        mView.onVideoList(false, null);
                    }
                }));
    }

    @Override
    public void getVideoAuth(String videoId, int position) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getVideoAuth(videoId), new BaseObserver<BaseResponse<VideoAuthBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<VideoAuthBean> response) {
                        VideoAuthBean bean = response.getData();
                        mView.onGetVideoAuth(bean != null, bean, position);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetVideoAuth(false, null, position);
                    }
                }));
    }

    @Override
    public void getShareData(int articleId) {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getShareData(articleId), new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<ArticleShareBean> response) {
                        ArticleShareBean data = response.getData();
                        mView.onGetShareData(data != null, articleId, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetShareData(false, articleId, null);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) return;

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        // The view hides its loading dialog in onGetWxAppId whether this request
                        // succeeds or fails.
                        WXAppIdBean wxAppIdBean = response.getData();
                        mView.onGetWxAppId(wxAppIdBean != null, wxAppIdBean);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetWxAppId(false, null);
                    }
                }));
    }
}
