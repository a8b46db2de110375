/*
 * Binds the activity's two TextView fields to their views by id, and unbind clears them again.
 */
package com.norvizo.zdm.ui.withdrawresult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
    private WithdrawResultActivity target;

    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the source view or has the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_title, "field 'mTvTitle'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_result_detail, "field 'mTvDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawResultActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDetail = null;
    }
}
