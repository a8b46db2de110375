/*
 * Supplies the video tab's channel list by forwarding the type to ApiService.homeChannel through
 * the shared RetrofitManager. The Observable is returned for VideoPresenter to subscribe to.
 */
package com.norvizo.zdm.ui.mainvideo;

import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class VideoModel implements VideoContract.IModel {

    @Override
    public Observable<BaseResponse<List<HomeChannelBean>>> getChannel(int type) {
        return RetrofitManager.getInstance().createService(ApiService.class).homeChannel(type);
    }
}
