/*
 * Builds the income-detail API service through RetrofitManager on each call. getList maps to
 * moreIncome and getOther to moreOther, both with the given type and page.
 */
package com.norvizo.zdm.ui.incomedetail;

import com.norvizo.zdm.bean.ContributeInComeBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class IncomeDetailModel implements IncomeDetailContract.IModel {

    @Override
    public Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> getList(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).moreIncome(type, page);
    }

    @Override
    public Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> getOther(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).moreOther(type, page);
    }
}
