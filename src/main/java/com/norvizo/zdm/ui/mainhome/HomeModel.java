/*
 * Supplies the network observables for the home contract. Each call gets a service from
 * RetrofitManager and returns the request without subscribing. Channels come from ApiService, and
 * dialog data from its nested Home service.
 */
package com.norvizo.zdm.ui.mainhome;

import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.bean.HomeDialogBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel implements HomeContract.IModel {
    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel(int flagGuide) {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel(flagGuide);
    }

    @Override
    public Observable<BaseResponse<List<HomeDialogBean>>> getDialogData(int type) {
        return RetrofitManager.getInstance().createService(ApiService.Home.class).homeDialog(type);
    }
}
