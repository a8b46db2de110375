/*
 * Runs each sign-in request and hands the outcome to the view. Every method first returns silently
 * if the model or view is not attached. Otherwise it wraps the model's Observable with
 * RetrofitManager.request and a BaseObserver bound to mView, and adds the resulting subscription
 * to mRxManager. On success the payload is read from the response, and isSuccess is true only when
 * that payload is non-null. On error the base observer's handling runs first, and then the view
 * gets false with null.
 */
package com.norvizo.zdm.ui.signin;

import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.SignInBean;
import com.norvizo.zdm.bean.SignInInitDataBean;
import com.norvizo.zdm.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class SignInPresenter extends SignInContract.AbstractPresenter {
    @Override
    public void getInitData() {
        // With no model or view, the call does nothing and no callback fires, so the view must not
        // wait for a result in that state.
        if (mModel == null || mView == null) {
            return;
        }
        // Registering the subscription with mRxManager lets all pending requests be disposed
        // together with the presenter.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getInitData(), new BaseObserver<BaseResponse<SignInInitDataBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<SignInInitDataBean> response) {
                SignInInitDataBean bean = response.getData();
                // A successful response without data still counts as failure; for example, data
                // null leads to onGetInitData(false, null).
                mView.onGetInitData(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                // The base error handling receives the mView passed to the constructor, and it
                // runs before the view callback.
                super.onError(netErrorBean);
                mView.onGetInitData(false, null);
            }
        }));
    }

    @Override
    public void isShowRecommendArticleDialog() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.isShowRecommendArticleDialog(), new BaseObserver<BaseResponse<SignInIsShowRecommedArticleDialogBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<SignInIsShowRecommedArticleDialogBean> response) {
                SignInIsShowRecommedArticleDialogBean bean = response.getData();
                // Same rule as the other calls: a null payload means the dialog decision is
                // reported as unsuccessful.
                mView.onIsShowRecommendArticleDialog(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onIsShowRecommendArticleDialog(false, null);
            }
        }));
    }

    @Override
    public void signIn() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.signIn(), new BaseObserver<BaseResponse<SignInBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<SignInBean> response) {
                SignInBean bean = response.getData();
                // The sign-in result follows the same non-null rule, so an empty body reads as a
                // failed sign-in.
                mView.onSignIn(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onSignIn(false, null);
            }
        }));
    }

    @Override
    public void getShareData(int articleId, int stype) {
        if (mModel == null || mView == null) {
            return;
        }
        // Both arguments are forwarded to the model unchanged.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getShareData(articleId,stype), new BaseObserver<BaseResponse<ArticleShareBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<ArticleShareBean> response) {
                ArticleShareBean bean = response.getData();
                mView.onGetShareData(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetShareData(false, null);
            }
        }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<WXAppIdBean> response) {
                WXAppIdBean bean = response.getData();
                mView.onGetWxAppId(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetWxAppId(false, null);
            }
        }));
    }

    @Override
    public void getTaskDetail(String taskId) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getTaskDetail(taskId), new BaseObserver<BaseResponse<TaskCenterTaskDetailBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<TaskCenterTaskDetailBean> response) {
                TaskCenterTaskDetailBean bean = response.getData();
                mView.onGetTaskDetail(bean != null, bean);
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                mView.onGetTaskDetail(false, null);
            }
        }));
    }

    @Override
    public void getNewbieTaskReward(int newbieTaskId) {
        if (mModel == null || mView == null) {
            return;
        }
        // Uses a raw BaseResponse because this endpoint declares no payload type.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getNewbieTaskReward(newbieTaskId), new BaseObserver<BaseResponse>(mView) {
            @Override
            public void onSuccess(BaseResponse response) {

                // Any response reaching onSuccess counts as success here, since there is no
                // payload to check; only its status string is forwarded.
                mView.onGetNewbieTaskReward(true, response.getStatus());
            }

            @Override
            public void onError(NetErrorBean netErrorBean) {
                super.onError(netErrorBean);
                // On error status is null, so the view must not read it without checking isSuccess.
                mView.onGetNewbieTaskReward(false, null);
            }
        }));
    }
}
