/*
 * Runs the withdraw screen's requests and turns each outcome into one view callback. Every public
 * method first returns silently if the model or view is absent. It then hands the model's
 * Observable to RetrofitManager.request with a BaseObserver and adds the result to mRxManager.
 * Success paths pass the payload on, and error paths call the base onError before reporting
 * failure with a null payload. The exceptions are withdraw's 422 case and getIncome, which reports
 * nothing on error.
 */
package com.norvizo.zdm.ui.withdraw;

import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.bean.PayTypeBean;
import com.norvizo.zdm.bean.WithDrawInfo;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;

import java.util.List;

public class WithdrawPresenter extends WithdrawContract.AbstractPresenter {

    /**
     * Success depends on the payload: a response whose data is null reaches onGetData(false,
     * null), the same as a failed request.
     */
    @Override
    public void getData() {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getData(), new BaseObserver<BaseResponse<List<WithdrawBean>>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<List<WithdrawBean>> response) {
                        List<WithdrawBean> data = response.getData();
                        mView.onGetData(null != data, data);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // super.onError is kept in every override so the base handling still runs
                        // before the screen-specific callback.
                        super.onError(error);
                        mView.onGetData(false, null);
                    }
                }));
    }

    @Override
    public void withDrawInfo(String key) {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.withDrawInfo(key), new BaseObserver<BaseResponse<WithDrawInfo>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<WithDrawInfo> response) {
                        WithDrawInfo data = response.getData();
                        mView.withDrawInfo(null != data, data);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.withDrawInfo(false, null);
                    }
                }));
    }

    @Override
    public void bindWx(String code) {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.bindWx(code), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Unlike getData, success here does not depend on a payload: the flag is
                        // always true and the view gets the response status string.
                        mView.onBindWx(true, response.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onBindWx(false, null);
                    }
                }));
    }

    @Override
    public void withdraw(String withdrawal_mode_id, String amount, int money_id) {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.withdraw(withdrawal_mode_id, amount, money_id), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success the view receives the server message, not the status.
                        mView.onWithdraw(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        // Error code 422 goes to notBindPhone and never reaches onWithdraw; any
                        // other code gives onWithdraw(false, null).
                        if (422 == error.getCode()) {
                            mView.notBindPhone();
                        } else {
                            mView.onWithdraw(false, null);
                        }
                    }
                }));
    }

    /**
     * Unlike getData, success is reported as true even when the payload is null, so the view's
     * getPayType must accept a null bean.
     */
    public void getPayType() {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getPayType(), new BaseObserver<BaseResponse<PayTypeBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<PayTypeBean> response) {
                        mView.getPayType(true, response.getData());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.getPayType(false, null);
                    }
                }));
    }

    @Override
    public void getIncome() {
        if (null == mModel || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getIncome(), new BaseObserver<BaseResponse<MineIncomeBean>>(mView) {
                    // Only a non-null payload reaches the view. With this null check and no
                    // onError override, an empty or failed request never calls onGetIncome.
                    @Override
                    public void onSuccess(BaseResponse<MineIncomeBean> response) {
                        MineIncomeBean data = response.getData();
                        if (null == data) {
                            return;
                        }
                        mView.onGetIncome(data);
                    }
                }));
    }
}
