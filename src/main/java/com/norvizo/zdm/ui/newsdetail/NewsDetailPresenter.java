/*
 * Carries the article page's requests from the view to the model and back. Most calls go through
 * the private request helper, which subscribes via RetrofitManager, keeps the subscription in
 * mRxManager and hands a callback the response data, or null on error. Each caller's lambda turns
 * non-null into a success flag. The newbie reward call is built separately because it reports the
 * response status instead of data. Every public call does nothing when the model or view is
 * absent.
 */
package com.norvizo.zdm.ui.newsdetail;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import io.reactivex.Observable;

public class NewsDetailPresenter extends NewsDetailContract.AbstractPresenter {

    @Override
    public void getShareData(int articleId) {
        if (mModel == null || mView == null) return;
        // A success whose data is null is reported as a failure, the same as an error, because
        // success is judged only by bean != null.
        request(mModel.getShareData(articleId), bean -> mView.onGetShareData(bean != null, bean));
    }

    @Override
    public void showThirdAppDialog() {
        if (mModel == null || mView == null) return;
        request(mModel.showThirdAppDialog(), bean -> mView.onShowThirdAppDialog(bean != null, bean));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) return;
        request(mModel.getWxAppId(), bean -> mView.onGetWxAppId(bean != null, bean));
    }

    @Override
    public void getTaskDetail(String taskId) {
        if (mModel == null || mView == null) return;
        request(mModel.getTaskDetail(taskId), bean -> mView.onGetTaskDetail(bean != null, bean));
    }

    @Override
    public void getNewbieTaskReward(int taskId) {
        if (mModel == null || mView == null) return;
        // The raw BaseResponse carries no typed data, so this call reports the status string and
        // cannot go through request.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(taskId), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.onGetNewbieTaskReward(true, response.getStatus());
            }

            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                mView.onGetNewbieTaskReward(false, null);
            }
        }));
    }

    /**
     * 短链：分享数据里的shareUrl即是要复制的链接
     */
    @Override
    public void getShortChain(int articleId) {
        if (mModel == null || mView == null) return;
        request(mModel.getShareData(articleId), bean -> mView.onGetShortChain(bean != null, bean));
    }

    /**
     * Reports the response data to the callback, or null on an error after the base handling.
     */
    private <T> void request(Observable<BaseResponse<T>> observable, Callback<T> callback) {
        // The base observer's error handling runs before the callback receives null.
        mRxManager.add(RetrofitManager.getInstance().request(observable, new BaseObserver<BaseResponse<T>>(mView) {
            @Override
            public void onSuccess(BaseResponse<T> response) {
                callback.onResult(response.getData());
            }

            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                // This null is what becomes the false success flag in each caller's lambda.
                callback.onResult(null);
            }
        }));
    }

    /**
     * Lets each caller map the data, or null, onto its own view method.
     */
    private interface Callback<T> {
        void onResult(T data);
    }
}
