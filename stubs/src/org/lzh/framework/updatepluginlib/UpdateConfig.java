// Stand-in for UpdatePlugin's global UpdateConfig: the check URL and parser the app sets, and the
// activity in front, on which the update's dialogs are shown.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.base.UpdateParser;

import java.lang.ref.WeakReference;

/**
 * This stub keeps only the check URL, the parser and the front activity. UpdatePlugin's
 * UpdateConfig also carries the global strategy, callbacks and notifiers that its builders fall
 * back on.
 */
public class UpdateConfig {
    private static final UpdateConfig sConfig = new UpdateConfig();
    Application mApp;
    String mUrl;
    UpdateParser mParser;
    private WeakReference<Activity> mTop = new WeakReference<>(null);

    public static UpdateConfig getConfig() {
        return sConfig;
    }

    public UpdateConfig init(Application app) {
        if (mApp != app) {
            mApp = app;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) {
                }

                public void onActivityStarted(Activity a) {
                }

                public void onActivityResumed(Activity a) {
                    mTop = new WeakReference<>(a);
                }

                public void onActivityPaused(Activity a) {
                }

                public void onActivityStopped(Activity a) {
                }

                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                public void onActivityDestroyed(Activity a) {
                    if (mTop.get() == a) mTop.clear();
                }
            });
        }
        return this;
    }

    public UpdateConfig setUrl(String url) {
        mUrl = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser parser) {
        mParser = parser;
        return this;
    }

    Activity topActivity() {
        return mTop.get();
    }
}
