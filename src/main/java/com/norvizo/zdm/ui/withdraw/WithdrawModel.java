package com.norvizo.zdm.ui.withdraw;

import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.PayTypeBean;
import com.norvizo.zdm.bean.WithDrawInfo;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each call builds a fresh Retrofit service for the Withdraw endpoints and returns a cold
 * Observable; nothing is sent until the presenter subscribes.
 */
public class WithdrawModel implements WithdrawContract.IModel {

    @Override
    public Observable<BaseResponse<List<WithdrawBean>>> getData() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .withdrawAmount();
    }

    @Override
    public Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String type) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .withDrawInfo(type);
    }

    @Override
    public Observable<BaseResponse> bindWx(String code) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .bindWx(code);
    }

    @Override
    public Observable<BaseResponse<PayTypeBean>> getPayType() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .getPayType();
    }

    @Override
    public Observable<BaseResponse<MineIncomeBean>> getIncome() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .income();
    }

    /**
     * type is sent as an int, unlike withDrawInfo, which takes the type as a String.
     */
    @Override
    public Observable<BaseResponse> withdraw(String account, String realName, int type) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .withdraw(account, realName, type);
    }
}
