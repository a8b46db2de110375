/*
 * Maps each of the binding screen's three requests onto the Withdraw service from the shared
 * RetrofitManager. It returns the service Observable as is, with no state or checks of its own.
 */
package com.norvizo.zdm.ui.withdrawbindalipay;

import com.norvizo.zdm.bean.BindAlipayNotesBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class BindAlipayModel implements BindAlipayContract.IModel {
    @Override
    public Observable<BaseResponse<BindAlipayNotesBean>> getNotes(String key) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .bindAlipayNotes(key);
    }

    @Override
    public Observable<BaseResponse> bind(String realName, String account) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .bindAlipay(realName, account);
    }

    /**
     * Takes the same two values as bind plus the id from the launching intent, which may be null;
     * all three are forwarded without checks.
     */
    @Override
    public Observable<BaseResponse> bindchange(String id, String realName, String account) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .bindchange(id,realName,account);
    }
}
