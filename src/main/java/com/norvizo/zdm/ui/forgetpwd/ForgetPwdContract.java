/*
 * Declares the forgot-password screen's three roles: the view receives success flags, the model
 * returns network Observables, and the presenter takes the raw field values and connects the two.
 */
package com.norvizo.zdm.ui.forgetpwd;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public class ForgetPwdContract {

    interface IView extends IBaseView {

        /**
         * Receives true when the code request succeeded and false when it failed.
         */
        void sendCodeSuccess(boolean isSuccess);

        void forgetPassWord(boolean isSuccess);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<String>> sendPhoneCode(String phoneText);

        Observable<BaseResponse<String>> forgetPassWord(String phoneText, String phoneCode, String passwordNew, String passwordSure);
    }

    static abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void sendPhoneCode(String phoneText);

        public abstract void forgetPassWord(String phoneText, String phoneCode, String passwordNew, String passwordSure);
    }
}
