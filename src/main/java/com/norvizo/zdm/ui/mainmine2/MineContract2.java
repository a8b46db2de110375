/*
 * Ties the mine screen's three layers together: the model returns the income, master-info and
 * logout requests as Observables, the presenter exposes one trigger for each, and the view
 * receives each outcome as a success flag with its data.
 */
package com.norvizo.zdm.ui.mainmine2;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.MyMasterInfoBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface MineContract2 {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<MineIncomeBean>> getIncome();

        Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo();

        Observable<BaseResponse> logout();
    }

    interface IView extends IBaseView {

        /**
         * In MinePresente2, data is null whenever success is false.
         */
        void onGetIncome(boolean success, MineIncomeBean data);

        void onGetMyMasterInfo(boolean success, MyMasterInfoBean data);

        void onLogout(boolean success);
    }

    abstract class AbstractPresenter  extends BasePresenter<IModel, IView> {

        public abstract void getIncome();

        public abstract void getMyMasterInfo();

        public abstract void logout();
    }
}
