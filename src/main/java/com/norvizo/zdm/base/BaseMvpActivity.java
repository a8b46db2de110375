/*
 * Creates an activity's presenter and model from its first and second type arguments in initData,
 * attaches them with attachMV only when both exist, and detaches the presenter in onDestroy.
 */
package com.norvizo.zdm.base;

import android.os.Bundle;

import com.norvizo.zdm.util.ClassReflectHelper;

public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {

    protected P mPresenter;// 相当于Controller
    protected M mModel;// 相当于Model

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
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.detachMV();
    }
}
