// Stand-in for the OpenInstall SDK (install attribution), written from its callers: there is no
// attribution service here, so every install answers with no install data; reportRegister is recorded.
package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    /** How many registrations were reported. */
    public static int registerReports;

    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("")));
    }

    public static void reportRegister() {
        registerReports++;
        Log.i("OpenInstall", "reportRegister");
    }
}
