/*
 * Declares the three roles of the change-password screen. The model returns the send-code and
 * change-password requests as Observables, the presenter starts them, and the view receives a
 * success flag for each. The abstract presenter is bound to these model and view types through
 * BasePresenter's type parameters.
 */
package com.norvizo.zdm.ui.changepwd;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public class ChangePwdContract {
    interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> sendCode();

        /**
         * The parameters carry the SMS code and the new password, matching what the presenter
         * passes in.
         */
        Observable<BaseResponse<String>> changePwdSure(String code, String password);
    }

    interface IView extends IBaseView {
        void sendCodeSuccess(boolean isSuccess);

        void changePwdSure(boolean isSuccess);
    }

    abstract static class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendCode();

        public abstract void changePwdSure(String smsCode, String password);
    }
}
