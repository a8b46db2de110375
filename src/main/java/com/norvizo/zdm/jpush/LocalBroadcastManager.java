/*
 * A thin wrapper that forwards register and unregister calls to the androidx LocalBroadcastManager
 * for the given context.
 */
package com.norvizo.zdm.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * <p>描述：应用内广播,交给androidx的LocalBroadcastManager</p>
 */
public class LocalBroadcastManager {
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(Context context) {
        mManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * Creates a new wrapper on every call, but each one wraps the androidx singleton, so a
     * receiver registered through one instance can be removed through another.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }
}
