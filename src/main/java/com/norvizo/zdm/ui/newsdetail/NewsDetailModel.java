/*
 * Builds each news detail request from RetrofitManager's ApiService, using its TaskCenter variant
 * for the task detail and reward calls, and returns the Observable without subscribing.
 * showThirdAppDialog and getWxAppId issue the same wxAppId request with the platform value
 * "android", so here the two differ only in name.
 */
package com.norvizo.zdm.ui.newsdetail;

import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class NewsDetailModel implements NewsDetailContract.IModel {
    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId) {
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String taskId) {
        // The task id is passed through as the string the caller gave.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(taskId);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int taskId) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(taskId);
    }
}
