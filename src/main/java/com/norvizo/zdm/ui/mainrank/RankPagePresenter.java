/*
 * Runs the model's ranking request and reports the outcome to the view through onGetList.
 */
package com.norvizo.zdm.ui.mainrank;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.RankPageBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class RankPagePresenter extends RankPageContract.AbstractPresenter {
    @Override
    public void getList(String type, int page) {
        // Without a model or a view, no request is made and the view gets no callback.
        // RankPageFragment checks only for a missing presenter before calling this method.
        if (mModel == null || mView == null)
            return;
        // The subscription is added to mRxManager, where it is kept with this presenter's other
        // requests.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(type, page), new BaseObserver<BaseResponse<List<RankPageBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<RankPageBean>> response) {
                mView.onGetList(true, response.getData());
            }

            @Override
            public void onError(NetErrorBean error) {
                // After the base observer's own error handling, the failure reaches the view as
                // success false with null data.
                super.onError(error);
                mView.onGetList(false, null);
            }
        }));
    }
}
