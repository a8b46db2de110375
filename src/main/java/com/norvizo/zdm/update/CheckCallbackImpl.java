/*
 * Receives the update library's version-check outcomes and only writes them to the log under the
 * "Update" tag; nothing is shown to the user and no state is kept.
 */
package com.norvizo.zdm.update;

import android.util.Log;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * <p>描述：版本检查结果回调,只记录日志</p>
 */
public class CheckCallbackImpl implements CheckCallback {
    private static final String TAG = "Update";

    @Override
    public void hasUpdate(Update update) {
        Log.d(TAG, "hasUpdate " + update.getVersionName());
    }

    @Override
    public void noUpdate() {
        Log.d(TAG, "noUpdate");
    }

    @Override
    public void onCheckError(Throwable t) {
        // Errors are logged at error level with the throwable, so the stack trace is kept.
        Log.e(TAG, "onCheckError", t);
    }

    @Override
    public void onUserCancel() {
        Log.d(TAG, "onUserCancel");
    }
}
