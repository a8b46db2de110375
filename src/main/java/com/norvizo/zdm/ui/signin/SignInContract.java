/*
 * Declares the three roles of the sign-in screen. IModel returns an RxJava Observable of
 * BaseResponse for each server call, AbstractPresenter exposes one void trigger per call, and
 * IView receives each result as a success flag plus payload. Each presenter method pairs with the
 * model method of the same name and with one IView callback.
 */
package com.norvizo.zdm.ui.signin;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.SignInBean;
import com.norvizo.zdm.bean.SignInInitDataBean;
import com.norvizo.zdm.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

public interface SignInContract {

    /**
     * The presenter reports every failure here as isSuccess false with a null bean, so each
     * callback must check the flag before reading the bean.
     */
    interface IView extends IBaseView {
        /**
         * 获取初始化数据结果
         *
         * @param isSuccess
         * @param bean
         */
        void onGetInitData(boolean isSuccess, SignInInitDataBean bean);

        /**
         * 是否显示签到推荐文章弹窗结果
         *
         * @param isSuccess
         * @param bean
         */
        void onIsShowRecommendArticleDialog(boolean isSuccess, SignInIsShowRecommedArticleDialogBean bean);

        /***
         * 签到后结果
         *
         * @param isSuccess
         * @param bean
         */
        void onSignIn(boolean isSuccess, SignInBean bean);

        /**
         * Receives the result of getShareData; the bean is null whenever isSuccess is false.
         */
        void onGetShareData(boolean isSuccess,ArticleShareBean bean);
        void onGetWxAppId(boolean isSuccess,WXAppIdBean bean);

        /**
         * Receives the result of getTaskDetail, with the same flag and bean rule as the other
         * callbacks.
         */
        void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean bean);

        /***
         * 领取任务奖励
         *
         * @param isSuccess
         * @param status
         */
        void onGetNewbieTaskReward(boolean isSuccess,String status);

    }

    interface IModel extends IBaseModel {
        /**
         * 获取初始化数据
         *
         * @return
         */
        Observable<BaseResponse<SignInInitDataBean>> getInitData();

        /**
         * 是否显示签到推荐文章弹窗
         *
         * @return
         */
        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommendArticleDialog();

        /**
         * 签到
         *
         * @return
         */
        Observable<BaseResponse<SignInBean>> signIn();
        /**
         * 获取分享数据
         * @param articleId
         * @param stype
         * @return
         */
        Observable<BaseResponse<ArticleShareBean>>getShareData(int articleId, int stype);


        Observable<BaseResponse<WXAppIdBean>>getWxAppId();

        Observable<BaseResponse<TaskCenterTaskDetailBean>>getTaskDetail(String taskId);

        /**
         * Typed as a raw BaseResponse with no payload, so only the response status reaches the
         * view.
         */
        Observable<BaseResponse>getNewbieTaskReward(int newbieTaskId);

    }

    /**
     * BasePresenter is parameterised with IModel and IView, which gives subclasses typed mModel
     * and mView fields to call.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * 获取初始化数据
         */
        public abstract void getInitData();

        /**
         * 是否显示签到推荐文章弹窗
         */
        public abstract void isShowRecommendArticleDialog();

        /**
         * 签到
         */
        public abstract void signIn();
        /**
         * 获取分享数据
         */
        public abstract void getShareData(int articleId, int stype);

        //微信appid
        public abstract void getWxAppId();

       /**
        * Takes the task id as a string, which is passed through unchanged to the task-center
        * endpoint.
        */
       public abstract void getTaskDetail(String taskId);

        public abstract void getNewbieTaskReward(int newbieTaskId);

    }
}
