/*
 * Runs the forgot-password network calls for the view. Each method shows the loading dialog,
 * subscribes to the model's Observable through RetrofitManager.request, and reports the outcome to
 * the view as a boolean. The resulting subscriptions are added to mRxManager.
 */
package com.norvizo.zdm.ui.forgetpwd;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class ForgetPwdPresenter extends ForgetPwdContract.AbstractPresenter {
    @Override
    public void sendPhoneCode(String phoneText) {
        // Does nothing when either the model or the view is missing, so no loading dialog is shown
        // without a request behind it.
        if (mModel != null && mView != null) {
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.sendPhoneCode(phoneText),
                    new BaseObserver<BaseResponse<String>>() {

                        @Override
                        public void onSuccess(BaseResponse<String> t) {
                            mView.sendCodeSuccess(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base error handler runs first; the view then gets false so it
                            // can hide its loading dialog.
                            super.onError(e);
                            mView.sendCodeSuccess(false);
                        }
                    }));
        }
    }

    @Override
    public void forgetPassWord(String phoneText, String phoneCode, String passwordNew, String passwordSure) {
        if (mModel != null && mView != null) {
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance()
                    .request(mModel.forgetPassWord(phoneText, phoneCode, passwordNew, passwordSure),
                    new BaseObserver<BaseResponse<String>>() {

                        @Override
                        public void onSuccess(BaseResponse<String> t) {
                            // The response body is not read; any response passed to onSuccess
                            // counts as success.
                            mView.forgetPassWord(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.forgetPassWord(false);
                        }
                    }));
        }
    }
}
