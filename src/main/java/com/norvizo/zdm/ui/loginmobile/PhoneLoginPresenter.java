/*
 * Runs the code request through RetrofitManager and turns the result into a boolean for the view:
 * any success response gives true, and any error gives false after the base observer's own
 * handling.
 */
package com.norvizo.zdm.ui.loginmobile;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

/**
 * 手机登录
 */
public class PhoneLoginPresenter extends PhoneLoginContract.AbstractPresenter {

    @Override
    public void sendVerificationCode(String phoneNumber) {
        // Without a model or a view the method returns, and the view gets no callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.sendVerificationCode(phoneNumber), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success does not look at the response body; reaching onSuccess is enough.
                mView.onSendVerificationCode(true);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onSendVerificationCode(false);
            }
        }));
    }

}
