/*
 * Builds the new-version dialog from the inherited update's name and content; because it cannot be
 * cancelled, the only ways out are its buttons, which either ask the library to download via
 * sendDownloadRequest or report a user cancel via sendUserCancel.
 */
package com.norvizo.zdm.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * <p>描述：发现新版本弹框,确定后下载,取消则不更新</p>
 */
public class DefaultUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> sendDownloadRequest())
                .setNegativeButton("以后再说", (dialog, which) -> sendUserCancel())
                .create();
    }
}
