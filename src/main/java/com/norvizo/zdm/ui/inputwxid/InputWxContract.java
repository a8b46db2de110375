/*
 * Declares the model, view and presenter roles of the ID-binding screen: the model returns the
 * bind request as an Observable, the presenter runs it, and the view receives the outcome through
 * onBind.
 */
package com.norvizo.zdm.ui.inputwxid;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface InputWxContract {

    interface IModel extends IBaseModel {
        Observable<BaseResponse> bind(String wxId);
    }

    interface IView extends IBaseView {
        void onBind(boolean isSuccess, String msg);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void bind(String wxId);
    }
}
