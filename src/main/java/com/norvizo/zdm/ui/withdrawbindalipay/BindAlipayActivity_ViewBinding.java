/*
 * Binds the Alipay binding screen's two input fields, notes text and save button to a
 * BindAlipayActivity's fields, and clears them in unbind. The one-argument constructor searches
 * the activity's decor view, so the content view must be set beforehand. unbind may run only once;
 * a second call throws.
 */
package com.norvizo.zdm.ui.withdrawbindalipay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
    private BindAlipayActivity target;

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
        this.target = target;

        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_realname, "field 'mEtRealName'", EditText.class);
        target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_notes, "field 'mTvNotes'", TextView.class);
        // Each lookup throws with the field name in its message if the id is missing or the view
        // is of another class.
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay_save, "field 'mTvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        BindAlipayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtRealName = null;
        target.mEtAlipayAccount = null;
        target.mTvNotes = null;
        target.mTvSave = null;
    }
}
