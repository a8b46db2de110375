package com.norvizo.zdm.ui.changepwd;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.StringUtils;

public class ChangePwdPresenter extends ChangePwdContract.AbstractPresenter {
    @Override
    public void sendCode() {
        // Without an attached model and view nothing is sent and the loading dialog is never
        // shown.
        if (mModel != null && mView != null) {
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance().request(
                    mModel.sendCode(),
                    new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            // Success requires a non-empty message; otherwise no callback is made
                            // and the loading dialog stays open.
                            if (response.getMessage() != null && StringUtils.notEmpty(response.getMessage())) {
                                mView.sendCodeSuccess(true);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The base error handling runs before the view is told about the
                            // failure.
                            super.onError(throwable);
                            mView.sendCodeSuccess(false);
                        }
                    }));
        }
    }

    @Override
    public void changePwdSure(String smsCode, String password) {
        if (mModel != null && mView != null) {
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance().request(
                    mModel.changePwdSure(smsCode, password),
                    new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            // As with sendCode, an empty message leaves the view without any
                            // callback.
                            if (response.getMessage() != null && StringUtils.notEmpty(response.getMessage())) {
                                mView.changePwdSure(true);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // Passing false lets the view hide its dialog while keeping the screen
                            // open.
                            mView.changePwdSure(false);
                        }
                    }));
        }
    }
}
