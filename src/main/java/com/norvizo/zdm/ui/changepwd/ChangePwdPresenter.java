/*
 * Runs the change-password requests for the view. Each method shows the loading dialog, hands the
 * model's Observable and a BaseObserver to RetrofitManager.request, registers the result with
 * mRxManager, and reports true or false back to the view. While the model or view is detached,
 * nothing happens, not even the dialog.
 */
package com.norvizo.zdm.ui.changepwd;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class ChangePwdPresenter extends ChangePwdContract.AbstractPresenter {
    @Override
    public void sendCode() {
        if (mModel != null && mView != null) {
            // The dialog is shown before the request starts, and the view hides it in
            // sendCodeSuccess on both success and failure.
            mView.showLoadingDialog();
            mRxManager.add(RetrofitManager.getInstance().request(
                    mModel.sendCode(),
                    new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> response) {
                            // Success is the envelope's code; the message may be empty.
                            mView.sendCodeSuccess(true);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The base error handling runs before the view is told the send
                            // failed.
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
                            // Any response that reaches onSuccess counts as a completed change;
                            // its data is not read.
                            mView.changePwdSure(true);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // A failed change still reaches the view so it can close the loading
                            // dialog.
                            mView.changePwdSure(false);
                        }
                    }));
        }
    }
}
