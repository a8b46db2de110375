/*
 * Builds the network requests for the team-member screen. Each method gets a service from the
 * shared RetrofitManager instance and returns that endpoint's Observable without subscribing to
 * it. TeamMemberPresenter does the subscribing, through RetrofitManager.request. Most calls use
 * ApiService; the money-skill and invite calls use its nested TeamMember and Invite services.
 */
package com.norvizo.zdm.ui.mainteammember;

import com.norvizo.zdm.bean.BannerBean;
import com.norvizo.zdm.bean.FriendBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.TeamMemberContributionBean;
import com.norvizo.zdm.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TeamMemberModel implements TeamMemberContract.IModel {

    @Override
    public Observable<BaseResponse<TeamMemberContributionBean>> getContribution() {
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberContribution();
    }

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        // Both banner arguments are fixed here, so callers cannot choose which banners are
        // requested.
        return RetrofitManager.getInstance().createService(ApiService.class).banner(1, 2);
    }

    @Override
    public Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> getMakeMoneySkillImage(String key) {
        // The key from the presenter is forwarded unchanged.
        return RetrofitManager.getInstance().createService(ApiService.TeamMember.class).makeMoneySkill(key);
    }

    @Override
    public Observable<BaseResponse<FriendBean>> getFriends(String date, String type, String no, int page) {
        return RetrofitManager.getInstance().createService(ApiService.class).teamMemberFriends(date, type, no, page);
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int inviteType) {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(inviteType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        // The platform argument is always the literal "android".
        return RetrofitManager.getInstance().createService(ApiService.class).wxAppId("android");
    }
}
