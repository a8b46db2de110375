/*
 * MVP contract for one ranking list. The model returns the request as an Observable, the presenter
 * runs it, and the view receives the result through onGetList.
 */
package com.norvizo.zdm.ui.mainrank;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.RankPageBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface RankPageContract {
    interface IModel extends IBaseModel {
        /**
         * type is the ranking period; page is the page number, which RankPageFragment starts at 1.
         */
        Observable<BaseResponse<List<RankPageBean>>> getList(String type, int page);
    }

    interface IView extends IBaseView {
        /**
         * On failure, data is null.
         */
        void onGetList(boolean success, List<RankPageBean> data);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(String type, int page);
    }

}
