/*
 * Presenter for LoginActivity. It runs each model Observable through RetrofitManager.request, adds
 * the subscription to mRxManager and reports the result to the view. Both methods return without
 * requesting when the model or the view is missing.
 */
package com.norvizo.zdm.ui.login;

import com.norvizo.zdm.bean.CustomerServiceBean;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LoginContract.AbstractPresenter {

    @Override
    public void requestCustomerService() {
        if (null == mModel || null == mView) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.requestCustomerService(),
                        new BaseObserver<BaseResponse<CustomerServiceBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<CustomerServiceBean> baseResponse) {
                                CustomerServiceBean bean = baseResponse.getData();
                                // The view is called only with a non-empty customer-service value.
                                // Null data, a missing matter setting or an empty value are
                                // ignored, and with no onError override, failures get only the
                                // base observer's handling.
                                if (bean == null || bean.getMatter_setting() == null) {
                                    return;
                                }
                                if (StringUtils.notEmpty(bean.getMatter_setting().getCustomer_service())) {
                                    mView.onCustomerService(bean.getMatter_setting().getCustomer_service());
                                }
                            }
                        }));
    }

    @Override
    public void wxLogin(String wxCode, String e) {
        if (null == mModel || null == mView) {
            return;
        }
        // "code" is always put, even when null. "e" is added only when non-empty, so a null e from
        // OpenInstall gives a one-entry map.
        Map<String, String> param = new HashMap<>();
        param.put("code", wxCode);
        if (StringUtils.notEmpty(e)) {
            param.put("e", e);
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.wxLogin(param),
                        new BaseObserver<BaseResponse<LoginBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<LoginBean> baseResponse) {
                                LoginBean bean = baseResponse.getData();
                                // Null data is reported as failure, so the view can read the bean
                                // whenever isSuccess is true.
                                mView.onWXLogin(bean != null, bean);
                            }

                            @Override
                            public void onError(NetErrorBean errorBean) {
                                super.onError(errorBean);
                                // Sent after the base handling so the activity still hides its
                                // loading dialog when the request fails.
                                mView.onWXLogin(false, null);
                            }
                        }));
    }
}
