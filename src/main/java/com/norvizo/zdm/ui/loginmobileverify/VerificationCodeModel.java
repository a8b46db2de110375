/*
 * Builds Retrofit calls on the shared RetrofitManager's login service. One sends a code to recNum
 * with a fixed second argument of 1004; the other posts the field map unchanged. Neither
 * subscribes here, because the presenter hands the Observables to RetrofitManager.request.
 */
package com.norvizo.zdm.ui.loginmobileverify;

import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

public class VerificationCodeModel implements VerificationCodeContract.IModel {
    @Override
    public Observable<BaseResponse> sendVerificationCode(String recNum) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Login.class)
                .sendVerificationCode(recNum,1004);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(Map<String, String> map) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Login.class)
                .phoneLogin(map);
    }

}
