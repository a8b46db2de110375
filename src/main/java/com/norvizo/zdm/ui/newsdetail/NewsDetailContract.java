/*
 * Declares the three roles of the news detail screen. The view gets one callback per request with
 * a success flag and the result, the model returns one network Observable per request, and the
 * presenter exposes the calls the activity makes. The activity hides its loading dialog in those
 * callbacks, so each request it starts relies on its matching callback arriving.
 */
package com.norvizo.zdm.ui.newsdetail;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface NewsDetailContract {
    interface IView extends IBaseView {
        void onGetShareData(boolean isSuccess, ArticleShareBean articleShareBean);
        void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean);
        /**
         * Carries the same WXAppIdBean as onGetWxAppId, but the activity answers it with the
         * third-party app dialog rather than a share.
         */
        void onShowThirdAppDialog(boolean isSuccess, WXAppIdBean wxAppIdBean);
        void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean taskDetailBean);
        void onGetNewbieTaskReward(boolean isSuccess, String msg);
        void onGetShortChain(boolean isSuccess, ArticleShareBean shareBean);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<ArticleShareBean>> getShareData(int articleId);
        Observable<BaseResponse<WXAppIdBean>> showThirdAppDialog();
        Observable<BaseResponse<WXAppIdBean>> getWxAppId();
        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String taskId);
        /**
         * The reward response is a raw BaseResponse with no typed data.
         */
        Observable<BaseResponse> getNewbieTaskReward(int taskId);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getShareData(int articleId);
        public abstract void showThirdAppDialog();
        public abstract void getWxAppId();
        public abstract void getTaskDetail(String taskId);
        public abstract void getNewbieTaskReward(int taskId);
        public abstract void getShortChain(int articleId);
    }
}
