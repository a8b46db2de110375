/*
 * Fills the activity's view fields by looking up each layout id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * findRequiredViewAsType lookup requires the view to exist with the expected type and uses the
 * quoted field name in its error. unbind drops its own target reference before nulling the fields.
 */
package com.norvizo.zdm.ui.loginmobileverify;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Must run after the content view is set, or the decor view holds none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target, View source) {
    this.target = target;

    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_subtitle_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mLlVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verification_code, "field 'mLlVerificationCode'", LinearLayout.class);
    target.mEtVerificationCode1 = Utils.findRequiredViewAsType(source, R.id.et_verification_code_1, "field 'mEtVerificationCode1'", EditText.class);
    target.mEtVerificationCode2 = Utils.findRequiredViewAsType(source, R.id.et_verification_code_2, "field 'mEtVerificationCode2'", EditText.class);
    target.mEtVerificationCode3 = Utils.findRequiredViewAsType(source, R.id.et_verification_code_3, "field 'mEtVerificationCode3'", EditText.class);
    target.mEtVerificationCode4 = Utils.findRequiredViewAsType(source, R.id.et_verification_code_4, "field 'mEtVerificationCode4'", EditText.class);
    target.mTvReSend = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_re_send, "field 'mTvReSend'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNumber = null;
    target.mLlVerificationCode = null;
    target.mEtVerificationCode1 = null;
    target.mEtVerificationCode2 = null;
    target.mEtVerificationCode3 = null;
    target.mEtVerificationCode4 = null;
    target.mTvReSend = null;
  }
}
