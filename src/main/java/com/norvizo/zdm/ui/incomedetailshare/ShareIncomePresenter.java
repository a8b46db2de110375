/*
 * Runs the model's share-income request for a type and page and reports to the view with true and
 * the list on success, or false and null on error.
 */
package com.norvizo.zdm.ui.incomedetailshare;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class ShareIncomePresenter extends ShareIncomeContract.AbstractPresenter {

    @Override
    public void getList(int type, int page) {
        // Without both a model and a view there is nothing to fetch from or report to, so the call
        // is dropped and the view hears nothing.
        if (mModel == null || mView == null) {
            return;
        }
        // The subscription is added to mRxManager, and the view is handed to the BaseObserver.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(type, page), new BaseObserver<BaseResponse<List<ShareIncomeBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<ShareIncomeBean>> response) {
                mView.onGetList(true, response.getData());
            }

            @Override
            public void onError(NetErrorBean e) {
                // The base observer's error handling runs first, then the view is told the load
                // failed.
                super.onError(e);
                mView.onGetList(false, null);
            }
        }));
    }
}
