/*
 * Connects AgencyLoginActivity's three view fields and its five clickable views to the layout, and
 * undoes that in unbind. The constructor looks each id up under the given root, writes the field
 * values straight into the activity, and gives each clickable view a debouncing listener that
 * forwards to the activity's onClick. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind works once, and a second call throws.
 */
package com.norvizo.zdm.ui.loginagency;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.norvizo.zdm.widget.ToggleImageView;

public class AgencyLoginActivity_ViewBinding implements Unbinder {
  private AgencyLoginActivity target;

  private View loginConfirmView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View registerAccountView;

  private View forgetPasswordView;

  @UiThread
  public AgencyLoginActivity_ViewBinding(AgencyLoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyLoginActivity_ViewBinding(final AgencyLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or holds another view type; the quoted
    // text names the member in that error.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
    target.mTogglePassword = Utils.findRequiredViewAsType(source, R.id.toggle_password, "field 'mTogglePassword'", ToggleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_confirm, "method 'onClick'");
    loginConfirmView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // processed, and then calls the activity's shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_account, "method 'onClick'");
    registerAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyLoginActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // writing to the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtPassword = null;
    target.mTogglePassword = null;

    // Removing each listener means the views no longer hold the activity through those listeners.
    loginConfirmView.setOnClickListener(null);
    loginConfirmView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    registerAccountView.setOnClickListener(null);
    registerAccountView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
