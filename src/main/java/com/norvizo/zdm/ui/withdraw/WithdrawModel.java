/*
 * Supplies the withdraw screen's network calls. Each method asks the shared RetrofitManager for
 * the Withdraw service and returns that service's Observable unchanged, leaving subscription to
 * the caller. The class holds no state, so one instance can serve any number of calls.
 */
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

public class WithdrawModel implements WithdrawContract.IModel {

    @Override
    public Observable<BaseResponse<List<WithdrawBean>>> getData() {
        // A service object is requested from RetrofitManager on every call rather than kept in a
        // field.
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .withdrawAmount();
    }

    @Override
    public Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .withDrawInfo(key);
    }

    /**
     * Returns a BaseResponse with no typed payload; the presenter reads only its status.
     */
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
     * money_id is sent as an int, unlike the two strings before it.
     */
    @Override
    public Observable<BaseResponse> withdraw(String withdrawal_mode_id, String amount, int money_id) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Withdraw.class)
                .withdraw(withdrawal_mode_id, amount, money_id);
    }
}
