/*
 * Fetches video authorization, video details, recommendations, share data, the WeChat app id and
 * share URLs, and reports each result to the view. Every method follows the same path: it returns
 * at once if the model or view is missing, builds the request from the model, runs it through
 * RetrofitManager with a BaseObserver tied to the view, and registers it with mRxManager. Each
 * view callback gets a success flag that is true only when the response carries non-null data. The
 * error path reports false with null data after the base observer's own handling. Some callbacks
 * also get back the caller's position or article id, so the view can match replies to requests.
 */
package com.norvizo.zdm.ui.videodetailfull;

import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.ShareUrlBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.VideoDetailBean;
import com.norvizo.zdm.bean.VideoDetailRecommendBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class VideoDetailFullPresenter extends VideoDetailFullContract.AbstractPresenter {
    @Override
    public void getVideoAuth(int position, String videoId) {
        // With no model or view attached, nothing is requested and no callback fires, so the
        // caller never hears back for this call.
        if (null == mModel || null == mView) {
            return;
        }
        // The subscription is registered with mRxManager rather than held here.
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getVideoAuth(videoId),
                        new BaseObserver<BaseResponse<VideoAuthBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<VideoAuthBean> response) {
                                VideoAuthBean data = response.getData();
                                // A reply without data is reported the same way as a network
                                // error: a response whose data is null gives onGetVideoAuth(false,
                                // position, null). The position is not sent to the server; it is
                                // only carried back to the view.
                                mView.onGetVideoAuth(data != null, position, data);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                // Base error handling runs first, then the view is told of the
                                // failure.
                                super.onError(bean);
                                mView.onGetVideoAuth(false, position, null);
                            }
                        }));
    }

    @Override
    public void getVideoDetail(int videoId) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getVideoDetail(videoId),
                        new BaseObserver<BaseResponse<VideoDetailBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<VideoDetailBean> response) {
                                VideoDetailBean data = response.getData();
                                // The success flag comes from the data alone, so a response with
                                // null data gives onVideoDetail(false, null).
                                mView.onVideoDetail(data != null, data);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onVideoDetail(false, null);
                            }
                        }));
    }

    @Override
    public void getVideoDetailRecommend(int tagId, int id, int page) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getVideoDetailRecommend(tagId, id, page),
                        new BaseObserver<BaseResponse<VideoDetailRecommendBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<VideoDetailRecommendBean> response) {
                                VideoDetailRecommendBean data = response.getData();
                                // A missing recommend result is signalled as failure, not as an
                                // empty list.
                                mView.onVideoDetailRecommend(data != null, data);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onVideoDetailRecommend(false, null);
                            }
                        }));
    }

    @Override
    public void getShareData(int articleId) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getShareData(articleId),
                        new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<ArticleShareBean> response) {
                                ArticleShareBean data = response.getData();
                                // The article id is passed back on both success and failure, so
                                // the view knows which article the share data belongs to.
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
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getWxAppId(),
                        new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                                WXAppIdBean data = response.getData();
                                // A missing app id is reported as a failure, not as an empty
                                // value.
                                mView.onGetWxAppId(data != null, data);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onGetWxAppId(false, null);
                            }
                        }));
    }

    @Override
    public void requestShareUrl(int id) {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.requestShareUrl(id),
                        new BaseObserver<BaseResponse<ShareUrlBean>>(mView) {
                            @Override
                            public void onSuccess(BaseResponse<ShareUrlBean> response) {
                                ShareUrlBean data = response.getData();
                                // As with the other requests, both paths report through the one
                                // onShareUrl callback, and only the flag tells them apart.
                                mView.onShareUrl(data != null, data);
                            }

                            @Override
                            public void onError(NetErrorBean bean) {
                                super.onError(bean);
                                mView.onShareUrl(false, null);
                            }
                        }));
    }
}
