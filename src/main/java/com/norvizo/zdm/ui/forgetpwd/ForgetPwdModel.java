/*
 * Turns each forgot-password request into a Retrofit Observable from ApiService, passing the
 * arguments through unchanged.
 */
package com.norvizo.zdm.ui.forgetpwd;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class ForgetPwdModel implements ForgetPwdContract.IModel {
    @Override
    public Observable<BaseResponse<String>> sendPhoneCode(String phoneText) {
        // The HTTP call runs only once the returned Observable is subscribed.
        return RetrofitManager.getInstance().createService(ApiService.class).sendPhoneCode(phoneText);
    }

    @Override
    public Observable<BaseResponse<String>> forgetPassWord(String phoneText, String phoneCode, String passwordNew, String passwordSure) {
        return RetrofitManager.getInstance().createService(ApiService.class).forgetPassWord(phoneText, phoneCode, passwordNew,
                passwordSure);
    }
}
