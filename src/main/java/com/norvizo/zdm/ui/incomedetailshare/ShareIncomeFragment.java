/*
 * Reuses the real-time income list and changes only the income type it requests.
 */
package com.norvizo.zdm.ui.incomedetailshare;

import android.os.Bundle;

import com.norvizo.zdm.ui.incomedetailintime.IntimeIncomeFragment;

/**
 * 分享收益：与实时收益同一列表，收益类型为2（每篇分享文章的收益合计）
 */
public class ShareIncomeFragment extends IntimeIncomeFragment {

    public static ShareIncomeFragment newInstance(int from) {
        ShareIncomeFragment fragment = new ShareIncomeFragment();
        // The from value travels in the arguments bundle, so it survives re-creation of the
        // fragment.
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getIncomeType() {
        return 2;
    }
}
