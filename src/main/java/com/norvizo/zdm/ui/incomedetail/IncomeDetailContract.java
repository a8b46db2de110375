/*
 * Defines the view, model and presenter roles of the income-detail screen. The model returns
 * observable list responses for a type and page. The presenter runs those requests, and the view
 * gets success or failure with the data through onGetList or onGetOther.
 */
package com.norvizo.zdm.ui.incomedetail;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.ContributeInComeBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface IncomeDetailContract {

    interface IView extends IBaseView {
        void onGetList(boolean success, List<ContributeInComeBean.DataBean> data);//获取列表数据
        void onGetOther(boolean success, List<ContributeInComeBean.DataBean> data);
    }


    interface IModel extends IBaseModel {
        /**
         * The type selects which income list is fetched and the page is 1-based, as the callers
         * start at page 1.
         */
        Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> getList(int type, int page);
        Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> getOther(int type, int page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int type, int page);
        public abstract void getOther(int type, int page);
    }

}
