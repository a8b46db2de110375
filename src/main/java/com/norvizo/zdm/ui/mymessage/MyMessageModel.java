/*
 * Fetches one page of the user's messages by passing type and page straight to myMessage on the
 * ApiService that RetrofitManager creates, and returns the Observable without subscribing to it.
 */
package com.norvizo.zdm.ui.mymessage;

import com.norvizo.zdm.bean.MyMessageBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class MyMessageModel implements MyMessageContract.IModel {

    @Override
    public Observable<BaseResponse<MyMessageBean>> getList(String type, String page) {
        return RetrofitManager.getInstance().createService(ApiService.class).myMessage(type, page);
    }
}
