/*
 * Declares the three roles of the upload-history screen: the view receives a success flag with a
 * page of items, the model returns an Observable for a page number, and the presenter takes that
 * page number and connects the two.
 */
package com.norvizo.zdm.ui.uploadhistory;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.UploadHistoryBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface UploadHistoryContract {

    interface IView extends IBaseView {
        void onGetList(boolean isSuccess, List<UploadHistoryBean> beans);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<UploadHistoryBean>>> getList(int page);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(int page);
    }

}
