/*
 * Connects MineFragment2 to its layout. The constructor looks up every annotated view in the root
 * view, stores it in the fragment's field, and attaches debounced click listeners that forward to
 * onViewClick for the nine ids in the fragment's @OnClick list. Views that carry such a listener
 * are also kept here so unbind can detach them. unbind is the reverse step: it nulls the
 * fragment's view fields and the listener views, and it may run only once per binding.
 */
package com.norvizo.zdm.ui.mainmine2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it the marker that this binding has already been
     * released.
     */
    private MineFragment2 target;

    /**
     * Each of these views received a listener in the constructor and is kept only so unbind can
     * remove that listener.
     */
    private View viewBalanceAmount;
    private View viewTotalIncomeAmount;
    private View viewChangePassword;
    private View viewLogout;
    private View viewWithdraw;
    private View viewIncomeDetail;
    private View viewTodayIncome;
    private View viewYestertodayIncome;
    private View viewWithdrawRecord;

    public MineFragment2_ViewBinding(MineFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has the
        // wrong class; the quoted text names the field in that error.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        // The status bar view and the change-password layout are used only as plain Views, so no
        // cast is needed.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite_code, "field 'mTvInviteCode'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mTvId'", TextView.class);
        target.mTvTotalIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_total_income_amount, "field 'mTvTotalIncomeAmount'", TextView.class);
        target.mTvTodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_income_amount, "field 'mTvTodayIncomeAmount'", TextView.class);
        target.mTvYestertodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_yestertoday_income_amount, "field 'mTvYestertodayIncomeAmount'", TextView.class);
        // The balance amount is both a bound field and a click target, so it is looked up once,
        // cast to TextView for the field and given a listener; the description names both uses for
        // the error message.
        View view = Utils.findRequiredView(source, R.id.tv_mine_balance_amount, "field 'mTvBalanceAmount' and method 'onViewClick'");
        target.mTvBalanceAmount = Utils.castView(view, R.id.tv_mine_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
        viewBalanceAmount = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to
        // the main thread has run, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The income trend, FAQ, customer service and settings views get no listener here;
        // initView attaches the fragment's own onClick to them.
        target.mTvIncomeTrend = Utils.findRequiredViewAsType(source, R.id.tv_mine_income_trend, "field 'mTvIncomeTrend'", TextView.class);
        target.mTvFaq = Utils.findRequiredViewAsType(source, R.id.tv_mine_faq, "field 'mTvFaq'", LinearLayout.class);
        target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_mine_customer_service, "field 'mTvCustomerService'", LinearLayout.class);
        target.mTvSettings = Utils.findRequiredViewAsType(source, R.id.tv_mine_settings, "field 'mTvSettings'", LinearLayout.class);
        target.mLayoutChangePassword = Utils.findRequiredView(source, R.id.layout_change_password, "field 'mLayoutChangePassword'");
        // From here on the ids are click targets only: the fragment has no field for them, so only
        // the local View is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_mine_withdraw_record, "method 'onViewClick'");
        viewWithdrawRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onViewClick'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_total_income_amount, "method 'onViewClick'");
        viewTotalIncomeAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_yestertoday_income, "method 'onViewClick'");
        viewYestertodayIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mine_today_income, "method 'onViewClick'");
        viewTodayIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_income_detail, "method 'onViewClick'");
        viewIncomeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_withdraw, "method 'onViewClick'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment2 target = this.target;
        // A second unbind fails with an exception instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as released even if a later step throws.
        this.target = null;

        // Nulling these releases the fragment's references to the old view tree.
        target.mSrl = null;
        target.mViewStatusBar = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mTvInviteCode = null;
        target.mTvId = null;
        target.mTvTotalIncomeAmount = null;
        target.mTvTodayIncomeAmount = null;
        target.mTvYestertodayIncomeAmount = null;
        target.mTvBalanceAmount = null;
        target.mTvIncomeTrend = null;
        target.mTvFaq = null;
        target.mTvCustomerService = null;
        target.mTvSettings = null;
        target.mLayoutChangePassword = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reference it.
        viewBalanceAmount.setOnClickListener(null);
        viewBalanceAmount = null;
        viewWithdrawRecord.setOnClickListener(null);
        viewWithdrawRecord = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewTotalIncomeAmount.setOnClickListener(null);
        viewTotalIncomeAmount = null;
        viewYestertodayIncome.setOnClickListener(null);
        viewYestertodayIncome = null;
        viewTodayIncome.setOnClickListener(null);
        viewTodayIncome = null;
        viewIncomeDetail.setOnClickListener(null);
        viewIncomeDetail = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
    }
}
