/*
 * Reuses the contribution income list and changes only how a page is fetched.
 */
package com.norvizo.zdm.ui.incomedetail;

import android.os.Bundle;

/**
 * 其他收益：与贡献收益同一列表，经getOther以类型4请求
 */
public class OthersIncomeFragment extends ContributionIncomeFragment {

    public static OthersIncomeFragment newInstance(int from) {
        OthersIncomeFragment fragment = new OthersIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void requestPage(int page) {
        // Type 4 is fixed here; the page number is whatever the caller passes.
        mPresenter.getOther(4, page);
    }
}
