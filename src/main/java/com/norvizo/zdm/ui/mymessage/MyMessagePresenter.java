/*
 * Loads one page of the message list for a tab and reports the outcome to the view. Every callback
 * carries the requested tab, so the view can tell which list a result belongs to.
 */
package com.norvizo.zdm.ui.mymessage;

import com.norvizo.zdm.bean.MyMessageBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class MyMessagePresenter extends MyMessageContract.AbstractPresenter {

    /**
     * The server's type is the tab: 0 消息, 1 通知.
     */
    @Override
    public void getList(int tab, int page) {
        // If either side is not attached, no request is made and the view gets no callback at all.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(String.valueOf(tab), String.valueOf(page)),
                new BaseObserver<BaseResponse<MyMessageBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<MyMessageBean> response) {
                        // A response whose data is null still counts as a failure, so success is
                        // reported only with a non-null bean.
                        mView.onGetList(tab, response.getData() != null, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        // The base observer's error handling runs first, then the view is told of
                        // the failure with a null bean.
                        super.onError(e);
                        mView.onGetList(tab, false, null);
                    }
                }));
    }
}
