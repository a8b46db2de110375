/*
 * Defines the share-income screen's contract. The presenter's getList(type, page) asks the model
 * for an Observable of the list, and the view receives onGetList with a success flag and the data.
 */
package com.norvizo.zdm.ui.incomedetailshare;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ShareIncomeContract {

    interface IView extends IBaseView {
        void onGetList(boolean success, List<ShareIncomeBean> data);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<ShareIncomeBean>>> getList(int type, int page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int type, int page);
    }
}
