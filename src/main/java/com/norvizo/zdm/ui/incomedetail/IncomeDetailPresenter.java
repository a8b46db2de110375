/*
 * Runs the model's list requests through RetrofitManager and hands each result to the view.
 * Subscriptions go into mRxManager. getList reports through onGetList and getOther through
 * onGetOther, each once per request, with the data on success or null on error.
 */
package com.norvizo.zdm.ui.incomedetail;

import com.norvizo.zdm.bean.ContributeInComeBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class IncomeDetailPresenter extends IncomeDetailContract.AbstractPresenter {

    @Override
    public void getList(int type, int page) {
        // With no model or view, nothing is requested and no callback runs, so the caller must not
        // wait for one.
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getList(type, page), new BaseObserver<BaseResponse<List<ContributeInComeBean.DataBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<ContributeInComeBean.DataBean>> response) {
                // The response data goes to the view as is and may be null. The fragment's
                // ListUtils.notEmpty check handles that case.
                mView.onGetList(true, response.getData());
            }

            @Override
            public void onError(NetErrorBean e) {
                // The base observer handles the error first, then the view is told of failure with
                // null data.
                super.onError(e);
                mView.onGetList(false, null);
            }
        }));
    }

    @Override
    public void getOther(int type, int page) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getOther(type, page), new BaseObserver<BaseResponse<List<ContributeInComeBean.DataBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<ContributeInComeBean.DataBean>> response) {
                // The other-list result is reported through its own callback.
                // ContributionIncomeFragment routes it to the same handler as onGetList.
                mView.onGetOther(true, response.getData());
            }

            @Override
            public void onError(NetErrorBean e) {
                super.onError(e);
                mView.onGetOther(false, null);
            }
        }));
    }
}
