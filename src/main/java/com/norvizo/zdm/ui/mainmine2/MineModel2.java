/*
 * Creates the income, master-info and logout requests through the shared RetrofitManager, building
 * the service interface on each call and returning the Observable unsubscribed, so the presenter
 * decides when it runs and where its result goes.
 */
package com.norvizo.zdm.ui.mainmine2;

import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.MyMasterInfoBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

public class MineModel2 implements MineContract2.IModel {

    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class)
                .income();
    }

    @Override
    public Observable<BaseResponse<MyMasterInfoBean>> getMyMasterInfo() {
        return RetrofitManager.getInstance().createService(ApiService.MyMaster.class)
                .masterInfo();
    }

    /**
     * Logout uses the top-level ApiService rather than a nested one, and its response carries no
     * typed data.
     */
    @Override
    public Observable<BaseResponse> logout() {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .logout();
    }
}
