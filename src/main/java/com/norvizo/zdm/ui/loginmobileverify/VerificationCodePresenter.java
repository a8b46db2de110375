/*
 * Turns the view's requests into network calls and reports the results back. Each method returns
 * at once if the model or view is missing. Otherwise it passes the model's Observable and a
 * BaseObserver to RetrofitManager.request and adds the returned result to mRxManager. Errors run
 * BaseObserver's own onError before the view is told of the failure.
 */
package com.norvizo.zdm.ui.loginmobileverify;

import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationCodePresenter extends VerificationCodeContract.AbstractPresenter {
    @Override
    public void sendVerificationCode(String recNum) {
        if (mModel == null || mView == null)return;

        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.sendVerificationCode(recNum), new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse baseResult) {
                        // The response status string is passed as msg; the activity's
                        // onSendVerificationCode does not read it.
                        mView.onSendVerificationCode(true,baseResult.getStatus());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onSendVerificationCode(false,null);
                    }
                }));
    }

    @Override
    public void login(String phoneNum, String verificationCode, String inviteCode, String imei) {
        if (mModel == null || mView == null)return;

        // mobile and msgCode are always sent; inviteCode and imei are added only when non-empty.
        // For example, with no install data and an IMEI present, the map has three keys.
        Map<String,String> map = new HashMap<>();
        map.put("mobile",phoneNum);
        map.put("msgCode",verificationCode);
        if (StringUtils.notEmpty(inviteCode)){
            map.put("inviteCode",inviteCode);
        }
        if (StringUtils.notEmpty(imei)){
            map.put("imei",imei);
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.login(map), new BaseObserver<BaseResponse<LoginBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean> baseResult) {
                        LoginBean data = baseResult.getData();
                        // A success response without data counts as failure, so the view never
                        // gets isSuccess true with a null bean.
                        mView.onLogin(data != null,data);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        // The view always gets a null bean on error, matching the false flag.
                        mView.onLogin(false,null);
                    }
                }));
    }

}
