/*
 * Shows the signed-in member's profile. When the screen's data is initialised it requests the
 * member info once and, on success, fills the avatar, nickname, member ID, mobile and invite code
 * views from the response.
 */
package com.norvizo.zdm.ui.myinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseActivity;
import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.ImageLoader;

/**
 * 我的信息：头像、昵称、ID、手机号和邀请码
 */
public class MyInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_info;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "我的信息");
        // The request is registered through addDisposable with this activity given to the
        // BaseObserver. No onError is overridden, so an error gets only the base handling and the
        // views keep whatever the layout shows.
        addDisposable(RetrofitManager.getInstance().createService(ApiService.class).myInfo(),
                new BaseObserver<BaseResponse<MineIncomeBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<MineIncomeBean> response) {
                        MineIncomeBean info = response.getData();
                        // A success response with no data leaves every field untouched.
                        if (info == null) return;
                        // The launcher icon is passed as the placeholder image for the avatar
                        // view.
                        ImageLoader.load(mContext, info.getHeadimgurl(), R.mipmap.ic_launcher, findViewById(R.id.iv_my_info_avatar));
                        ((TextView) findViewById(R.id.tv_my_info_nickname)).setText(info.getName());
                        ((TextView) findViewById(R.id.tv_my_info_id)).setText(getString(R.string.placeholder_member_id, info.getNo()));
                        ((TextView) findViewById(R.id.tv_my_info_mobile)).setText(info.getMobile());
                        ((TextView) findViewById(R.id.tv_my_info_invite_code)).setText(getString(R.string.mine_placeholder_invite_code, info.getInvite_code()));
                    }
                });
    }
}
