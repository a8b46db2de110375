/*
 * Runs the bind request and relays its outcome to the view. The request is wrapped by
 * RetrofitManager.request with a BaseObserver, and the resulting subscription is handed to
 * mRxManager.
 */
package com.norvizo.zdm.ui.inputwxid;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class InputWxPresenter extends InputWxContract.AbstractPresenter {
    @Override
    public void bind(String wxId) {
        // With no model or view attached, nothing is sent and the view gets no callback.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.bind(wxId), new BaseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The response status is passed on as the message.
                mView.onBind(true, response.getStatus());
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // BaseObserver handles the error first, then the view is told of the failure with
                // a null message.
                super.onError(errorBean);
                mView.onBind(false, null);
            }
        }));
    }
}
