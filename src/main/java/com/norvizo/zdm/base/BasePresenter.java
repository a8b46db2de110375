/*
 * Holds the model and view a presenter works on. attachMV sets both; detachMV calls dispose on
 * mRxManager and then clears both, so mView is null afterwards.
 */
package com.norvizo.zdm.base;

import com.norvizo.zdm.net.rx.RxManager;

/**
 * @Description : Presenter基类, 规范了Model和View接口的引用
 */
public abstract class BasePresenter<M, V> {

    public M mModel;
    public V mView;

    //Rxjava
    protected RxManager mRxManager = new RxManager();

    public void attachMV(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public void detachMV() {
        mRxManager.dispose();
        mModel = null;
        mView = null;
    }
}
