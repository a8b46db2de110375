/*
 * Gives fragments the same wiring: initData creates P and M through ClassReflectHelper.getT at
 * indices 0 and 1 and attaches them when both are non-null, and onDestroy detaches the presenter.
 * loginInvalid calls AppManager's finishAllActivity, then starts login in a new task through
 * ActivityManagers with this fragment's context.
 */
package com.norvizo.zdm.base;

import android.os.Bundle;

import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.AppManager;
import com.norvizo.zdm.util.ClassReflectHelper;

public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseFragment {

    protected P mPresenter;// 相当于Controller
    protected M mModel;// 相当于Model

// ------------------------------------------方法区------------------------------------------

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mPresenter = ClassReflectHelper.getT(this, 0);
        mModel = ClassReflectHelper.getT(this, 1);
        if (mPresenter != null && mModel != null) {
            mPresenter.attachMV(mModel, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.detachMV();
    }

    @Override
    public void loginInvalid() {
        AppManager.getAppManager().finishAllActivity();
        ActivityManagers.startLoginNewTask(getContext());
    }
}
