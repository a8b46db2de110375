/*
 * Defines the view, model and presenter roles for the team-member screen. Each model request
 * returns an RxJava Observable of a BaseResponse. Each abstract presenter method mirrors one model
 * request by name and has a matching view callback that receives the result. The presenter is
 * typed over this IModel and IView through BasePresenter.
 */
package com.norvizo.zdm.ui.mainteammember;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.BannerBean;
import com.norvizo.zdm.bean.FriendBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.TeamMemberContributionBean;
import com.norvizo.zdm.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TeamMemberContract {

    interface IView extends IBaseView {

        /**
         * Four callbacks carry a success flag next to their bean. onGetContribution and
         * onGetBanner receive only the data.
         */
        void onGetWxAppId(boolean success, WXAppIdBean wxAppIdBean);

        void onInvite(boolean success, InviteBean inviteBean);

        void onGetContribution(TeamMemberContributionBean contributionBean);

        void onGetMakeMoneySkillImage(boolean success, TeamMemberMakeMoneySkillBean makeMoneySkillBean);

        void onGetFriends(boolean success, FriendBean friendBean);

        void onGetBanner(List<BannerBean> bannerList);
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        /**
         * inviteType is passed through to the invite request as it is given.
         */
        Observable<BaseResponse<InviteBean>> invite(int inviteType);

        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();

        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key);

        /**
         * Paged friend query. date, type and no act as filters, and page selects the page.
         */
        Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page);

        Observable<BaseResponse<List<BannerBean>>> getBanner();
    }

    /**
     * The subclass decides how each call reaches the model and which view callback it fires. The
     * only shared link shown is the generic binding to IModel and IView.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getWxAppId();

        public abstract void invite(int inviteType);

        public abstract void getContribution();

        public abstract void getMakeMoneySkillImage(String key);

        public abstract void getFriends(String date, String type, String no, int page);

        public abstract void getBanner();
    }
}
