/*
 * Logs download start, completion with the file path, and errors with their stack trace under the
 * "Update" tag.
 */
package com.norvizo.zdm.update;

import android.util.Log;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;

import java.io.File;

/**
 * <p>描述：安装包下载回调,只记录日志</p>
 */
public class DownloadCallbackImpl implements DownloadCallback {
    private static final String TAG = "Update";

    @Override
    public void onDownloadStart() {
        Log.d(TAG, "onDownloadStart");
    }

    /**
     * Progress reports are neither logged nor stored.
     */
    @Override
    public void onDownloadProgress(long current, long total) {
    }

    @Override
    public void onDownloadComplete(File file) {
        Log.d(TAG, "onDownloadComplete " + file);
    }

    @Override
    public void onDownloadError(Throwable t) {
        Log.e(TAG, "onDownloadError", t);
    }
}
