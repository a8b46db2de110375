/*
 * ButterKnife view binding for LoginActivity. The constructor looks up six views by id in the
 * source view, which by default is the window's decor view, and assigns them to the activity's
 * fields; unbind sets those fields back to null. findRequiredView fails with the quoted field name
 * when an id is missing, so the layout must contain all six views.
 */
package com.norvizo.zdm.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mBtnWxLogin = Utils.findRequiredView(source, R.id.btn_login_wx_login, "field 'mBtnWxLogin'");
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    target.mTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    target.mTvPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_password_login, "field 'mTvPasswordLogin'", TextView.class);
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.btn_change_password, "field 'mForgetPwd'", TextView.class);
    target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'mTvCustomerService'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnWxLogin = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacyPolicy = null;
    target.mTvPasswordLogin = null;
    target.mForgetPwd = null;
    target.mTvCustomerService = null;
  }
}
