/*
 * Shows the ranking screen. It sets the action bar title and places one RankFragment in the main
 * container. After the activity is recreated, it reuses the restored fragment instead of adding a
 * second one.
 */
package com.norvizo.zdm.ui.mainrank;

import android.os.Bundle;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseFragment;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.util.DeviceUtils;

public class RankActivity extends BaseMvpActivity {

    /**
     * Array with one slot for the single root fragment; index 0 holds the RankFragment.
     */
    private BaseFragment[] mFragments = new BaseFragment[1];

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rank;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.mine_my_revenue);
        initFragments(savedInstanceState);
    }

    private void initFragments(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the fragment is created and loaded. Otherwise the
        // fragment manager has already restored it, so it is only looked up.
        if (savedInstanceState == null) {
            this.mFragments[0] = RankFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments[0]);
        } else {
            this.mFragments[0] = findFragment(RankFragment.class);
        }
    }
}
