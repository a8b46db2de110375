/*
 * Declares the view, presenter and model roles of the ranking page: the presenter's getList(type,
 * page) fetches through the model's Observable and reports to the view's onGetList with a success
 * flag and the list.
 */
package com.norvizo.zdm.ui.top;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.TopArticleBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TopPageContract {
    interface IView extends IBaseView {
        void onGetList(boolean isSuccess, List<TopArticleBean> list);
    }

    public abstract static class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getList(String type, int page);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<List<TopArticleBean>>> getList(String type, int page);
    }
}
