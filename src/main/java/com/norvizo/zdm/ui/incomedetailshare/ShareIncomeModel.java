/*
 * Supplies the share-income list for a type and page by building the IncomeDetail Retrofit service
 * and returning its observable; no request is sent until the presenter subscribes to it.
 */
package com.norvizo.zdm.ui.incomedetailshare;

import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class ShareIncomeModel implements ShareIncomeContract.IModel {

    @Override
    public Observable<BaseResponse<List<ShareIncomeBean>>> getList(int type, int page) {
        return RetrofitManager.getInstance().createService(ApiService.IncomeDetail.class).shareIncome(type, page);
    }
}
