/*
 * Declares the SMS step: the model requests a code for a phone number, the presenter starts that
 * request, and the view receives only a success flag, while the activity keeps the number itself.
 */
package com.norvizo.zdm.ui.loginmobile;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

/**
 * 手机登录
 */
public interface PhoneLoginContract {

    /**
     * The raw BaseResponse carries no typed data; callers use only whether the request succeeded.
     */
    interface IModel extends IBaseModel {

        /**
         * 发送验证码
         *
         * @param phoneNumber 电话号码
         */
        Observable<BaseResponse> sendVerificationCode(String phoneNumber);

    }

    interface IView extends IBaseView {

        /**
         * 发送验证码回调
         */
        void onSendVerificationCode(boolean isSuccess);

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 发送验证码
         *
         * @param phoneNumber 电话号码
         */
        public abstract void sendVerificationCode(String phoneNumber);

    }

}
