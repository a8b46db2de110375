/*
 * Connects ChangePwdActivity's fields and click handling to its layout. The constructor finds each
 * view by id and assigns it to the matching field. The send-code and confirm buttons get debounced
 * click listeners that forward to the activity's onClick. unbind clears the fields, detaches both
 * listeners and drops the stored views, and it works only once.
 */
package com.norvizo.zdm.ui.changepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.norvizo.zdm.widget.ToggleImageView;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    /**
     * Kept so unbind can remove the listener; this view is both a field on the activity and a
     * click target.
     */
    private View phoneCodeSendView;
    private View changePwdSureView;

    /**
     * Without an explicit root, views are searched from the window's decor view, so the activity's
     * content must be set before this runs.
     */
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneTxt'", TextView.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);

        // findRequiredView fails when the id is missing from the layout, and castView then checks
        // that the found view is a TextView before assigning it.
        View viewPhoneCodeSend = Utils.findRequiredView(source, R.id.phone_code_send, "field 'phoneCodeSend' and method 'onClick'");
        target.phoneCodeSend = Utils.castView(viewPhoneCodeSend, R.id.phone_code_send, "field 'phoneCodeSend'", TextView.class);
        phoneCodeSendView = viewPhoneCodeSend;
        viewPhoneCodeSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'passwordNew'", EditText.class);
        target.passwordSure = Utils.findRequiredViewAsType(source, R.id.password_sure, "field 'passwordSure'", EditText.class);
        target.mTogglePasswordNew = Utils.findRequiredViewAsType(source, R.id.toggle_password_new, "field 'mTogglePasswordNew'", ToggleImageView.class);
        target.mTogglePasswordSure = Utils.findRequiredViewAsType(source, R.id.toggle_password_sure, "field 'mTogglePasswordSure'", ToggleImageView.class);

        // The confirm button has no field on the activity, so only this binding holds a reference
        // to it, which it needs to detach the listener later.
        View view = Utils.findRequiredView(source, R.id.change_pwd_sure, "method 'onClick'");
        changePwdSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach views that are already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTxt = null;
        target.phoneCode = null;

        target.phoneCodeSend = null;
        target.passwordNew = null;
        target.passwordSure = null;

        target.mTogglePasswordNew = null;
        target.mTogglePasswordSure = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // back into the activity.
        phoneCodeSendView.setOnClickListener(null);
        phoneCodeSendView = null;
        changePwdSureView.setOnClickListener(null);
        changePwdSureView = null;
    }
}
