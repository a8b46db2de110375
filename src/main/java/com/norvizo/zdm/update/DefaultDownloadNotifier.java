/*
 * Shows a non-cancellable horizontal progress dialog for one download and returns a callback that
 * drives it: the dialog is shown on start, advanced on progress and dismissed on completion or
 * error.
 */
package com.norvizo.zdm.update;

import android.app.Activity;
import android.app.ProgressDialog;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * <p>描述：下载进度弹框,下载结束或失败后关闭</p>
 */
public class DefaultDownloadNotifier extends DownloadNotifier {

    @Override
    @SuppressWarnings("deprecation")
    public DownloadCallback create(Update update, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle("正在下载 " + update.getVersionName());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                dialog.show();
            }

            // Progress is a percentage, so 512 of 2048 bytes gives 512 * 100 / 2048 = 25; the
            // product is computed in long before the division.
            @Override
            public void onDownloadProgress(long current, long total) {
                // total is -1 when the server sends no length.
                if (total > 0) dialog.setProgress((int) (current * 100 / total));
            }

            @Override
            public void onDownloadComplete(File file) {
                dialog.dismiss();
            }

            @Override
            public void onDownloadError(Throwable t) {
                dialog.dismiss();
            }
        };
    }
}
