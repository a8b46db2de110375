/*
 * Builds the dialog offered once the package has downloaded, taking the version name from the
 * inherited update field; the positive button passes control to the library's install step through
 * sendToInstall, and cancel only closes the dialog.
 */
package com.norvizo.zdm.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * <p>描述：下载完成后询问是否安装</p>
 */
public class DefaultInstallNotifier extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle("新版本 " + update.getVersionName() + " 已下载")
                .setMessage("是否立即安装？")
                .setPositiveButton("安装", (dialog, which) -> sendToInstall())
                .setNegativeButton("取消", null)
                .create();
    }
}
