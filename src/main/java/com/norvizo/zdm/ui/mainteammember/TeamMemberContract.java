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

/**
 * Ties together the view, model and presenter of the team member screen.
 */
public interface TeamMemberContract {

    interface IView extends IBaseView {

        /**
         * Callbacks that take a success flag are also called on failure, and their bean may then
         * be null.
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
         * shareType is passed through to the invite request as it is given.
         */
        Observable<BaseResponse<InviteBean>> invite(int shareType);

        Observable<BaseResponse<TeamMemberContributionBean>> getContribution();

        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String code);

        /**
         * Paged friend query. type, name and phone act as filters, and pageNum selects the page.
         */
        Observable<BaseResponse<FriendBean>> getFriends(String type, String friendName, String friendPhone, int pageNum);

        Observable<BaseResponse<List<BannerBean>>> getBanner();
    }

    /**
     * The presenter joins IModel calls to IView callbacks through BasePresenter.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getWxAppId();

        public abstract void invite(int shareType);

        public abstract void getContribution();

        public abstract void getMakeMoneySkillImage(String code);

        public abstract void getFriends(String type, String friendName, String friendPhone, int pageNum);

        public abstract void getBanner();
    }
}
