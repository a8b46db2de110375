/*
 * Turns the view's login input into a request map, runs it through RetrofitManager and reports the
 * outcome to the view as a flag plus a bean.
 */
package com.norvizo.zdm.ui.loginagency;

import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 代理登录
 */
public class AgencyLoginPresenter extends AgencyLoginContract.AbstractPresenter {

    @Override
    public void login(String phoneNumber, String password, String imei) {
        if (mModel == null || mView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("password", password);
        // The imei key is left out when it is empty, so the map has two entries without an IMEI
        // and three with one.
        if (StringUtils.notEmpty(imei)) {
            params.put("imei", imei);
        }
        // The subscription goes into mRxManager along with the presenter's other requests.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.login(params), new BaseObserver<BaseResponse<LoginBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<LoginBean> response) {
                LoginBean data = response.getData();
                // A response without data counts as a failure, and the view gets false and null.
                mView.onLogin(null != data, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                // The base observer's error handling runs first, then the view is told so it can
                // close its loading dialog.
                super.onError(bean);
                mView.onLogin(false, null);
            }
        }));
    }
}
