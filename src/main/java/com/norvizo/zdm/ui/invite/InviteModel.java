/*
 * Model half of the invite contract. Each method only builds, without subscribing, the Retrofit
 * Observable for one call: invite images, invite data for a type code, or the WeChat app config
 * for platform "android".
 */
package com.norvizo.zdm.ui.invite;

import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.InviteImagesBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class InviteModel implements InviteContract.IModel {

    @Override
    public Observable<BaseResponse<List<InviteImagesBean>>> getImages() {
        return RetrofitManager.getInstance()
                .createService(ApiService.Invite.class)
                .inviteImages();
    }

    /**
     * inviteType goes to the request unchanged; InviteDialogFragment2 sends the same codes 1, 3
     * and 4 through its own call.
     */
    @Override
    public Observable<BaseResponse<InviteBean>> getInviteUrl(int inviteType) {
        return RetrofitManager.getInstance()
                .createService(ApiService.Invite.class)
                .invite(inviteType);
    }

    @Override
    public Observable<BaseResponse<WXAppIdBean>> getWxAppId() {
        return RetrofitManager.getInstance()
                .createService(ApiService.class)
                .wxAppId("android");
    }
}
