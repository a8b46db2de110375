// Stand-in for the OpenInstall SDK (install attribution), written from its callers: there is no
// attribution service here, so every install answers the install data that the system property
// openinstall.data holds (e.g. {"e":"ZDM1"}, the inviter's code that the invite page hands on; empty
// when unset); reportRegister is recorded.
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
        AppData data = new AppData(System.getProperty("openinstall.data", ""));
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(data));
    }

    public static void reportRegister() {
        // This is only counted and logged; the SDK reports it to its service.
        registerReports++;
        Log.i("OpenInstall", "reportRegister");
    }
}
