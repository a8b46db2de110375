/*
 * Runs the home requests. Each method turns the model's observable into a subscription through
 * RetrofitManager.request and a BaseObserver tied to the view. It then adds the subscription to
 * mRxManager and forwards the result to the view callbacks.
 */
package com.norvizo.zdm.ui.mainhome;

import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.bean.HomeDialogBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class HomePresenter extends HomeContract.AbstractPresenter {
    /**
     * 获取频道
     */
    @Override
    public void getChannel(int flagGuide) {
        // With no model or view the call is skipped, and the view receives no onGetChannel
        // callback.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getChannel(flagGuide), new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeChannelBean>> response) {
                // The data may be null or empty here. The view still receives true and chooses
                // between the content and empty states.
                mView.onGetChannel(true, response.getData());
            }

            @Override
            public void onError(NetErrorBean error) {
                // The base handling runs first, then the view is told the request failed with
                // isSuccess false and a null list.
                super.onError(error);
                mView.onGetChannel(false, null);
            }
        }));
    }

    @Override
    public void getDialogData(int type) {
        if (mModel == null || mView == null) {
            return;
        }
        // There is no onError override here, so a failed dialog request reaches the view only
        // through BaseObserver's default handling.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDialogData(type), new BaseObserver<BaseResponse<List<HomeDialogBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeDialogBean>> response) {
                List<HomeDialogBean> body = response.getData();
                // A null body produces no callback, so onGetDialogData never receives null.
                if (null != body) {
                    mView.onGetDialogData(body);
                }
            }
        }));
    }
}
