/*
 * Holds one executor for disk work, which runs tasks one at a time in submission order on a single
 * background thread. It also holds one main-thread executor that posts each command to a Handler
 * on the main Looper, so the command runs later even when execute is called from the main thread.
 */
package com.norvizo.zdm;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * <p>描述：全局线程池,磁盘操作在后台线程,回调在主线程</p>
 */
public class AppExecutors {
    private final Executor mDiskIO = Executors.newSingleThreadExecutor();
    private final Executor mMainThread = new Executor() {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    };

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }
}
