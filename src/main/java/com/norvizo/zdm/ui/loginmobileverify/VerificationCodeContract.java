/*
 * Defines the three MVP roles for the code screen. The model returns RxJava Observables for
 * sending a code and logging in. The presenter turns the view's plain arguments into those calls.
 * The view receives each result as a success flag plus a message or the login data.
 */
package com.norvizo.zdm.ui.loginmobileverify;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface VerificationCodeContract {
    interface IModel extends IBaseModel{
        Observable<BaseResponse> sendVerificationCode(String recNum);

        /**
         * Login takes a string map, so optional fields can be left out entirely rather than sent
         * empty.
         */
        Observable<BaseResponse<LoginBean>> login(Map<String, String> map);
    }

    interface IView extends IBaseView {
        void onSendVerificationCode(boolean isSuccess, String msg);

        void onLogin(boolean isSuccess, LoginBean loginBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel,IView>{
        public abstract void sendVerificationCode(String recNum);

        public abstract void login(String phone, String msgCode, String inviteCode, String imei);
    }
}
