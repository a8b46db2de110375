/*
 * Ties together the three roles for the daily chart. The activity calls getDailyDatas with a date,
 * and the presenter subscribes to the model's Observable for it. The presenter then replies
 * through onGetDailyDatas with a success flag and the list.
 */
package com.norvizo.zdm.ui.trendchart;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.TrendChartDailyBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TrendChartContract {
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getDailyDatas(String date);
    }

    interface IView extends IBaseView {
        void onGetDailyDatas(boolean success, List<TrendChartDailyBean.ListBean> list);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<TrendChartDailyBean>> getDailyDatas(String date);
    }
}
