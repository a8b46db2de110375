package com.norvizo.zdm.net.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>描述：统一管理请求的 Disposable</p>
 */
public class RxManager {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Disposables added after dispose() are kept and cancelled by the next dispose().
     */
    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Cancels every request added so far; clear() keeps the manager usable, since a dialog may be
     * shown again after it was dismissed.
     */
    public void dispose() {
        mDisposables.clear();
    }
}
