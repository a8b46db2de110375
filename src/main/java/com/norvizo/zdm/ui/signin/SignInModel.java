/*
 * Maps each IModel call onto a Retrofit service interface obtained from the RetrofitManager
 * singleton and returns that interface's Observable unchanged. The service is requested from
 * RetrofitManager on every call, and no result is stored here. Subscribing and disposing are left
 * to the presenter.
 */
package com.norvizo.zdm.ui.signin;

import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.SignInBean;
import com.norvizo.zdm.bean.SignInInitDataBean;
import com.norvizo.zdm.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class SignInModel implements SignInContract.IModel {
    @Override
    public Observable<BaseResponse<SignInInitDataBean>> getInitData() {
        // The sign-in endpoints live in the nested ApiService.SignIn interface.
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).initData();
    }

    @Override
    public Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).isShowRecommedArticleDialog();
    }

    @Override
    public Observable<BaseResponse<SignInBean>> signIn() {
        return RetrofitManager.getInstance().createService(ApiService.SignIn.class).signIn();
    }

    @Override
    public Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId, int stype) {
        // Share data comes from the top-level ApiService's articleShare endpoint, which takes the
        // article id.
        return RetrofitManager.getInstance().createService(ApiService.class).articleShare(articleId);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform string "android" is always passed as a fixed argument.
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }

    @Override
    public Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String taskId) {
        // Task detail and the newbie reward both use the nested ApiService.TaskCenter interface.
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).taskDetail(taskId);
    }

    @Override
    public Observable<BaseResponse> getNewbieTaskReward(int newbieTaskId) {
        return RetrofitManager.getInstance().createService(ApiService.TaskCenter.class).getNewbieTaskReward(newbieTaskId);
    }
}
