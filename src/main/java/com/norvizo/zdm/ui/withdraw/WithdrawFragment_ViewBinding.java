/*
 * Wires the withdraw screen's views into a WithdrawFragment's fields through ButterKnife and
 * clears them again. The constructor looks up every view under the given root by id and stores it
 * in the matching field of target. unbind later nulls those same fields and drops the target, so
 * the two must list the same fields. The constructor must run first, and unbind may be called only
 * once per instance.
 */
package com.norvizo.zdm.ui.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as cleared, which is what
     * makes a second unbind call fail.
     */
    private WithdrawFragment target;

    /**
     * source is the inflated root that every id is searched under. Each lookup throws an exception
     * whose text names the field if the id is absent, and the typed lookups also throw if the view
     * is not the stated class. A layout change that drops or retypes one of these ids therefore
     * breaks the screen here rather than later.
     */
    public WithdrawFragment_ViewBinding(WithdrawFragment target, View source) {
        this.target = target;

        // Kept as a plain View, so any widget type may carry this id.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mTvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTvActionBarTitle'", TextView.class);
        target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'mTvBalance'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        // The Alipay group and the WeChat group below each bind a container, a label, an unbind
        // text, a bind-info row with its text, and a change-bind text; the two groups mirror each
        // other id for id.
        target.mClAlipay = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_method_alipay, "field 'mClAlipay'", ConstraintLayout.class);
        target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay, "field 'mTvAlipay'", TextView.class);
        target.mTvAlipayUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_unbind, "field 'mTvAlipayUnbind'", TextView.class);
        target.mLlAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_alipay_bind_info, "field 'mLlAlipayBindInfo'", LinearLayout.class);
        target.mTvAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_bind_info, "field 'mTvAlipayBindInfo'", TextView.class);
        target.mTvAlipayChangeBind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_change_bind, "field 'mTvAlipayChangeBind'", TextView.class);
        target.mClWeChat = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_method_wechat, "field 'mClWeChat'", ConstraintLayout.class);
        target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat, "field 'mTvWeChat'", TextView.class);
        target.mTvWeChatUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_unbind, "field 'mTvWeChatUnbind'", TextView.class);
        target.mLlWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_wechat_bind_info, "field 'mLlWeChatBindInfo'", LinearLayout.class);
        target.mTvWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_bind_info, "field 'mTvWeChatBindInfo'", TextView.class);
        target.mTvWeChatChangeBind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_change_bind, "field 'mTvWeChatChangeBind'", TextView.class);
        target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_unbind, "field 'mTvUnbind'", TextView.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_notes, "field 'mTvNotes'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'mTvCustomerService'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so this.target can be cleared before the fields are nulled.
        WithdrawFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so the fragment no longer holds the
        // views once unbind returns.
        target.mViewStatusBar = null;
        target.mTvActionBarTitle = null;
        target.mTvActionBarRight = null;
        target.mSrl = null;
        target.mTvBalance = null;
        target.mRv = null;
        target.mClAlipay = null;
        target.mTvAlipay = null;
        target.mTvAlipayUnbind = null;
        target.mLlAlipayBindInfo = null;
        target.mTvAlipayBindInfo = null;
        target.mTvAlipayChangeBind = null;
        target.mClWeChat = null;
        target.mTvWeChat = null;
        target.mTvWeChatUnbind = null;
        target.mLlWeChatBindInfo = null;
        target.mTvWeChatBindInfo = null;
        target.mTvWeChatChangeBind = null;
        target.mTvUnbind = null;
        target.mTvNotes = null;
        target.mTvConfirm = null;
        target.mTvCustomerService = null;
    }
}
