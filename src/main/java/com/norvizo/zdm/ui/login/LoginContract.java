/*
 * MVP contract for login: the presenter exposes the customer-service and WeChat-login requests,
 * the model returns the matching Observables, and the view receives the results.
 */
package com.norvizo.zdm.ui.login;

import com.norvizo.zdm.base.BasePresenter;
import com.norvizo.zdm.base.IBaseModel;
import com.norvizo.zdm.base.IBaseView;
import com.norvizo.zdm.bean.CustomerServiceBean;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

  abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    public abstract void requestCustomerService();
    public abstract void wxLogin(String wxCode, String e);
  }

  interface IModel extends IBaseModel {
    Observable<BaseResponse<CustomerServiceBean>> requestCustomerService();
    /**
     * param holds "code" and, only when non-empty, "e", as built by LoginPresenter.
     */
    Observable<BaseResponse<LoginBean>> wxLogin(Map<String, String> param);
  }

  interface IView extends IBaseView {
    void onCustomerService(String customerService);
    void onWXLogin(boolean isSuccess, LoginBean bean);
  }
}
