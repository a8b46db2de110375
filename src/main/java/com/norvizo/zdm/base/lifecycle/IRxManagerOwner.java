/*
 * Lets an implementer send a request through the shared RetrofitManager and hand the resulting
 * disposable to its own RxManager, so subscriptions started here are tracked by the owner's
 * manager.
 */
package com.norvizo.zdm.base.lifecycle;

import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.net.rx.RxManager;

import io.reactivex.Observable;

/**
 * RxManager 所有者
 */
public interface IRxManagerOwner {

    RxManager getRxManager();

    /**
     * The value returned by RetrofitManager.request goes straight to add. getRxManager is called
     * on each use, so a null return would throw NullPointerException here.
     */
    default <T extends BaseResponse> void addDisposable(Observable<T> observable, BaseObserver<T> observer) {
        getRxManager().add(RetrofitManager.getInstance().request(observable, observer));
    }
}
