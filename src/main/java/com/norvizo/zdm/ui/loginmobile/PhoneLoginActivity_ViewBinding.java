/*
 * Looks up PhoneLoginActivity's four view fields under the given root and clears them again in
 * unbind; a second unbind throws IllegalStateException. No click listener is set here, because the
 * clear button gets its listener in initView.
 */
package com.norvizo.zdm.ui.loginmobile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // The decor view root covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_login_phone, "field 'mEtPhoneNumber'", EditText.class);
    target.mIvClearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.iv_phone_login_clear_phone, "field 'mIvClearPhoneNumber'", ImageView.class);
    // The underline is bound as a plain View, so no type check is made for it.
    target.mViewPhoneNumberLine = Utils.findRequiredView(source, R.id.view_phone_login_line, "field 'mViewPhoneNumberLine'");
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_phone_login_prompt, "field 'mTvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mViewPhoneNumberLine = null;
    target.mTvPrompt = null;
  }
}
