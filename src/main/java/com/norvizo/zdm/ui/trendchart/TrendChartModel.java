/*
 * Supplies the daily data as a Retrofit Observable from the trend-chart service; no network call
 * is made until the presenter subscribes.
 */
package com.norvizo.zdm.ui.trendchart;

import com.norvizo.zdm.bean.TrendChartDailyBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class TrendChartModel implements TrendChartContract.IModel {

    @Override
    public Observable<BaseResponse<TrendChartDailyBean>> getDailyDatas(String date) {
        return RetrofitManager.getInstance().createService(
                ApiService.TrendChart.class).trendChartDaily(date);
    }
}
