/*
 * Runs the team-member screen's requests and routes each result back to the view. Every method
 * first returns silently if the model or view is missing, so nothing reaches the view. Otherwise
 * it wraps the model's Observable in RetrofitManager.request with a BaseObserver built on mView,
 * and registers the subscription with mRxManager. The methods differ in how they report results:
 * some report only on success, some pair a success flag with the data, and one always reports
 * success.
 */
package com.norvizo.zdm.ui.mainteammember;

import com.norvizo.zdm.bean.BannerBean;
import com.norvizo.zdm.bean.FriendBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.TeamMemberContributionBean;
import com.norvizo.zdm.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class TeamMemberPresenter extends TeamMemberContract.AbstractPresenter {

    @Override
    public void getContribution() {
        if (mModel == null || mView == null) {
            return;
        }
        // The view hears about this request only when the response carries non-null data.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getContribution(), new BaseObserver<BaseResponse<TeamMemberContributionBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<TeamMemberContributionBean> response) {
                TeamMemberContributionBean bean = response.getData();
                if (null != bean) {
                    mView.onGetContribution(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // This overload only delegates to BaseObserver, so the view gets no contribution
                // callback on failure.
                super.onError(e);
            }
        }));
    }

    @Override
    public void getBanner() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getBanner(), new BaseObserver<BaseResponse<List<BannerBean>>>(mView) {
            @Override
            public void onSuccess(BaseResponse<List<BannerBean>> response) {
                // Unlike the other handlers, this one guards against a null response and reads the
                // data field directly. The view can therefore receive a null list and must handle
                // it.
                List<BannerBean> bannerList = response != null ? response.data : null;
                mView.onGetBanner(bannerList);
            }

            @Override
            public void onError(Throwable e) {
                // As with contribution, a failure is left entirely to BaseObserver and onGetBanner
                // is not called.
                super.onError(e);
            }
        }));
    }

    @Override
    public void getMakeMoneySkillImage(String key) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.getMakeMoneySkillImage(key), new BaseObserver<BaseResponse<TeamMemberMakeMoneySkillBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<TeamMemberMakeMoneySkillBean> response) {
                        TeamMemberMakeMoneySkillBean data = response.getData();
                        // A response without data counts as a failure, so the view gets the same
                        // (false, null) pair as on a network error.
                        boolean success = null != data;
                        mView.onGetMakeMoneySkillImage(success, data);
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        // BaseObserver handles the error first, then the view is told to stop
                        // waiting with (false, null).
                        super.onError(e);
                        mView.onGetMakeMoneySkillImage(false, null);
                    }
                }));
    }

    @Override
    public void getFriends(String date, String type, String no, int page) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.getFriends(date, type, no, page), new BaseObserver<BaseResponse<FriendBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FriendBean> response) {
                        FriendBean friendBean = response.getData();
                        // Success is reported as true even when the data is null, unlike the
                        // image, invite and app-id handlers. The view must null-check friendBean
                        // itself.
                        mView.onGetFriends(true, friendBean);
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        super.onError(e);
                        // On error the view always gets (false, null), so paging code can roll
                        // back the requested page.
                        mView.onGetFriends(false, null);
                    }
                }));
    }

    @Override
    public void invite(int inviteType) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.invite(inviteType), new BaseObserver<BaseResponse<InviteBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> response) {
                        InviteBean inviteBean = response.getData();
                        // A missing InviteBean is treated like an error, so onInvite(true, ...)
                        // always carries a non-null bean.
                        boolean success = null != inviteBean;
                        mView.onInvite(success, inviteBean);
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        super.onError(e);
                        mView.onInvite(false, null);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().
                request(mModel.getWxAppId(), new BaseObserver<BaseResponse<WXAppIdBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> response) {
                        WXAppIdBean bean = response.getData();
                        // Same rule as invite: true only when a WXAppIdBean arrived.
                        boolean success = bean != null;
                        mView.onGetWxAppId(success, bean);
                    }

                    @Override
                    public void onError(NetErrorBean e) {
                        super.onError(e);
                        mView.onGetWxAppId(false, null);
                    }
                }));
    }
}
