/*
 * Shows the result screen after a withdrawal. initView makes the detail text clickable, and
 * initData sets the action-bar title and fills the headline from the "withdraw_amount" intent
 * extra. Tapping the detail text opens the withdrawal record screen. The layout comes from
 * getLayoutResID.
 */
package com.norvizo.zdm.ui.withdrawresult;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.zdm.util.DeviceUtils;

public class WithdrawResultActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.tv_withdraw_result_title)
    TextView mTvTitle;
    @BindView(R.id.tv_withdraw_result_detail)
    TextView mTvDetail;

    @Override
    public boolean isStatusBarLightMode() {
        // Light status-bar mode is requested only when DeviceUtils reports API 23 or later.
        if (DeviceUtils.isSDKVersion23AndAbove()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTvDetail.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "操作成功");
        // With no extras, the title keeps its layout text. If the key is absent, getString yields
        // null, and that null is formatted into the placeholder.
        if (getIntent().getExtras() != null) {
            final String withdrawAmount = getIntent().getExtras().getString("withdraw_amount");
            mTvTitle.setText(getString(R.string.withdraw_result_placeholder_title, withdrawAmount));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_result_detail:
                startActivity(WithdrawRecordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_result;
    }
}
