/*
 * Creates the API service through RetrofitManager on each call and returns the inputWxIdBind
 * request without subscribing to it; the presenter subscribes to it.
 */
package com.norvizo.zdm.ui.inputwxid;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class InputWxModel implements InputWxContract.IModel {
    @Override
    public Observable<BaseResponse> bind(String wxId) {
        return RetrofitManager.getInstance().createService(ApiService.class).inputWxIdBind(wxId);
    }
}
