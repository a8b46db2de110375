/*
 * Builds, without subscribing, the Retrofit Observables for the customer-service query and the
 * WeChat login call; the login parameter map is sent as given.
 */
package com.norvizo.zdm.ui.login;

import com.norvizo.zdm.bean.CustomerServiceBean;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginContract.IModel {
    @Override
    public Observable<BaseResponse<CustomerServiceBean>> requestCustomerService() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .requestCustomerService();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> wxLogin(Map<String, String> param) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Login.class)
                .wxLogin(param);
    }
}
