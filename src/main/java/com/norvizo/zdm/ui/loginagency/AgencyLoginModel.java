/*
 * Builds the agency login call by creating the Login API service through RetrofitManager and
 * passing the parameter map unchanged to agencyLogin.
 */
package com.norvizo.zdm.ui.loginagency;

import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 代理登录
 */
public class AgencyLoginModel implements AgencyLoginContract.IModel {

    @Override
    public Observable<BaseResponse<LoginBean>> login(Map<String, String> params) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).agencyLogin(params);
    }
}
