/*
 * Bridges the model's daily request to the view. It subscribes through RetrofitManager.request,
 * keeps the subscription in mRxManager, and maps the outcome to onGetDailyDatas.
 */
package com.norvizo.zdm.ui.trendchart;

import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.TrendChartDailyBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

public class TrendChartPresenter extends TrendChartContract.AbstractPresenter {
    @Override
    public void getDailyDatas(String date) {
        // Without both a model and a view, it returns without calling the view back.
        if (mModel == null || mView == null)
            return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getDailyDatas(date), new BaseObserver<BaseResponse<TrendChartDailyBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<TrendChartDailyBean> response) {
                TrendChartDailyBean data = response.getData();
                // A response without data is reported as success with a null list, which the
                // activity treats as empty and clears the chart.
                mView.onGetDailyDatas(true, data == null ? null :data.getList());
            }

            @Override
            public void onError(NetErrorBean error) {
                // The base error handling runs first, then the view gets false and a null list.
                super.onError(error);
                mView.onGetDailyDatas(false, null);
            }
        }));
    }

}
