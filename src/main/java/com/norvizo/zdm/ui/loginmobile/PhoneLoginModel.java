/*
 * Requests the verification code through the Login API service from RetrofitManager, passing the
 * number with the fixed value 1004 as the second argument.
 */
package com.norvizo.zdm.ui.loginmobile;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

/**
 * 手机登录
 */
public class PhoneLoginModel implements PhoneLoginContract.IModel {
    @Override
    public Observable<BaseResponse> sendVerificationCode(String phoneNumber) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).sendVerificationCode(phoneNumber, 1004);
    }
}
