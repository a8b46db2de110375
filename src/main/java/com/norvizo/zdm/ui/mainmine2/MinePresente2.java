/*
 * Runs the three requests from MineModel2 and reports each outcome to the view as a success flag
 * plus data. Each request is sent through RetrofitManager.request with a BaseObserver, and the
 * resulting subscription is handed to mRxManager. Both the success and error paths of every
 * observer call back into the view, so the fragment can end its spinner or hide its loading dialog
 * either way.
 */
package com.norvizo.zdm.ui.mainmine2;

import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.MyMasterInfoBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class MinePresente2 extends MineContract2.AbstractPresenter {

    @Override
    public void getIncome() {
        // Without an attached model and view no request is made and no callback is delivered.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getIncome(),
                new BaseObserver<BaseResponse<MineIncomeBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<MineIncomeBean> t) {
                        // A response without data is reported to the view as a failure with null.
                        mView.onGetIncome(t.getData() != null, t.getData());
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        // The base observer's error handling runs first, then the view is told the
                        // request failed.
                        super.onError(e);
                        mView.onGetIncome(false, null);
                    }
        }));
    }

    @Override
    public void getMyMasterInfo() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getMyMasterInfo(),
                new BaseObserver<BaseResponse<MyMasterInfoBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<MyMasterInfoBean> t) {
                        MyMasterInfoBean data = t.getData();
                        mView.onGetMyMasterInfo(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        super.onError(e);
                        mView.onGetMyMasterInfo(false, null);
                    }
                }));
    }

    @Override
    public void logout() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.logout(),
                new BaseObserver<BaseResponse>(mView) {

                    @Override
                    public void onSuccess(BaseResponse t) {
                        // Success is reported for any successful response, whatever its data
                        // holds.
                        mView.onLogout(true);
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        super.onError(e);
                        mView.onLogout(false);
                    }
                }));
    }
}
