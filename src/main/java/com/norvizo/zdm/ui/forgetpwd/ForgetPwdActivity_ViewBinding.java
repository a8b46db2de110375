/*
 * Connects ForgetPwdActivity's fields to views found by id under a root view. Clicks on the
 * send-code, confirm and already-have-account views are routed to the activity's onClick. Those
 * three clickable views are kept so that unbind can remove their listeners; unbind then nulls
 * every field and may be called only once.
 */
package com.norvizo.zdm.ui.forgetpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.norvizo.zdm.widget.ToggleImageView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View phoneCodeSendView;
  private View changePwdSureView;
  private View alreadyHasView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The window's decor view is the root, so the ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast to TextView and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.phone_code_send, "field 'phoneCodeSend' and method 'onClick'");
    target.phoneCodeSend = Utils.castView(view, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
    phoneCodeSendView = view;
    // ButterKnife's debouncer ignores further clicks until a posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'passwordNew'", EditText.class);
    target.passwordSure = Utils.findRequiredViewAsType(source, R.id.password_sure, "field 'passwordSure'", EditText.class);
    target.mTogglePasswordNew = Utils.findRequiredViewAsType(source, R.id.toggle_password_new, "field 'mTogglePasswordNew'", ToggleImageView.class);
    target.mTogglePasswordSure = Utils.findRequiredViewAsType(source, R.id.toggle_password_sure, "field 'mTogglePasswordSure'", ToggleImageView.class);
    // The confirm and already-have-account views are click targets only, not fields.
    view = Utils.findRequiredView(source, R.id.change_pwd_sure, "method 'onClick'");
    changePwdSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_has, "method 'onClick'");
    alreadyHasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.phoneCode = null;
    target.phoneCodeSend = null;
    target.passwordNew = null;
    target.passwordSure = null;
    target.mTogglePasswordNew = null;
    target.mTogglePasswordSure = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // activity.
    phoneCodeSendView.setOnClickListener(null);
    phoneCodeSendView = null;
    changePwdSureView.setOnClickListener(null);
    changePwdSureView = null;
    alreadyHasView.setOnClickListener(null);
    alreadyHasView = null;
  }
}
