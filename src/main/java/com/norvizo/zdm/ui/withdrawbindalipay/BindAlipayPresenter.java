/*
 * Runs the binding screen's requests and reports their results to the view. Each method returns
 * quietly if the model or view is absent, and otherwise adds its request to mRxManager. bind and
 * bindchange share one outcome callback, onBind, so the view cannot tell which request finished.
 */
package com.norvizo.zdm.ui.withdrawbindalipay;

import com.norvizo.zdm.bean.BindAlipayNotesBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class BindAlipayPresenter extends BindAlipayContract.AbstractPresenter {
    @Override
    public void getNotes(String key) {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getNotes(key), new BaseObserver<BaseResponse<BindAlipayNotesBean>>(mView) {
                    // A null payload is dropped here and onGetNotes is not called. With no onError
                    // override, a failure gets only the base handling.
                    @Override
                    public void onSuccess(BaseResponse<BindAlipayNotesBean> response) {
                        BindAlipayNotesBean data = response.getData();
                        if (null == data) {
                            return;
                        }
                        mView.onGetNotes(data);

                    }
                }));
    }

    @Override
    public void bind(String realName, String account) {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.bind(realName, account), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Success always passes true with the response status; the status value is
                        // not inspected here.
                        mView.onBind(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onBind(false, null);
                    }
                }));
    }

    @Override
    public void bindchange(String id, String realName, String account) {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.bindchange(id,realName,account), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onBind(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onBind(false, null);
                    }
                }));
    }
}
