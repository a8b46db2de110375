/*
 * Supplies the change-password requests. Each method gets the ApiService through the
 * RetrofitManager singleton and returns the call's Observable without subscribing, so nothing is
 * sent until the presenter runs it.
 */
package com.norvizo.zdm.ui.changepwd;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class ChangePwdModel implements ChangePwdContract.IModel {

    @Override
    public Observable<BaseResponse<String>> sendCode() {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .sendCode();
    }

    @Override
    public Observable<BaseResponse<String>> changePwdSure(String smsCode, String password) {
        // The SMS code and the new password are passed to the endpoint unchanged.
        return RetrofitManager.getInstance().createService(ApiService.class)
                .changePwdSure(smsCode, password);
    }
}
