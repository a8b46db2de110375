/*
 * Groups the model, view and presenter types of the Alipay binding screen so the three agree on
 * one set of calls. The model returns request Observables, and the presenter runs them. The view
 * receives notes through onGetNotes and both the add and the change outcome through the single
 * onBind callback.
 */
package com.norvizo.zdm.ui.withdrawbindalipay;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.BindAlipayNotesBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface BindAlipayContract {
    interface IModel extends IBaseModel {

        Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key);

        Observable<BaseResponse> bind(String realName, String account);

        Observable<BaseResponse> bindchange(String id, String realName, String account);

    }

    interface IView extends IBaseView {

        void onGetNotes(BindAlipayNotesBean bean);

        void onBind(boolean success, String status);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getNotes(String key);

        public abstract void bind(String realName, String account);

        public abstract void bindchange(String id, String realName, String account);

    }
}
