/*
 * Loads channels for VideoFragment. It does nothing when the model or view is missing. Otherwise
 * it subscribes through RetrofitManager.request and keeps the subscription in mRxManager.
 */
package com.norvizo.zdm.ui.mainvideo;

import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class VideoPresenter extends VideoContract.AbstractPresenter {

    @Override
    public void getChannel(int type) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getChannel(type), new BaseObserver<BaseResponse<List<HomeChannelBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<HomeChannelBean>> response) {
                List<HomeChannelBean> data = response.getData();
                // Success is reported even if the data is null or empty. The fragment's non-empty
                // check then chooses between building pages and showing the empty state.
                mView.onGetChannel(true, data);
            }

            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                // BaseObserver's error handling runs first. The view then gets (false, null) and
                // shows its error state.
                mView.onGetChannel(false, null);
            }
        }));
    }
}
