/*
 * Declares the agency login pieces. The model turns a parameter map into a login request, the
 * presenter builds that map from phone, password and IMEI, and the view receives a success flag
 * with the returned LoginBean.
 */
package com.norvizo.zdm.ui.loginagency;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 代理登录
 */
public interface AgencyLoginContract {

    interface IModel extends IBaseModel {

        /**
         * 登录
         */
        Observable<BaseResponse<LoginBean>> login(Map<String, String> params);
    }

    /**
     * AgencyLoginPresenter passes false with a null bean on every failure, so the bean can be used
     * only when the flag is true.
     */
    interface IView extends IBaseView {

        /**
         * 登录回调
         */
        void onLogin(boolean isSuccess, LoginBean loginBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * 登录
         */
        public abstract void login(String phoneNumber, String password, String imei);
    }
}
