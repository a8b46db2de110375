// Stand-in for the JPush client (cn.jpush.android.api), as the project's jpush/ classes need it: there
// is no push service here, so the alias is only kept, and the opened-notification broadcast is what a
// push service would send to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Extra of that broadcast: the notification's extras as JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static String sAlias;

    public static void setAlias(Context context, String alias) {
        sAlias = alias;
        Log.i("JPush", "setAlias " + alias);
    }

    public static void deleteAlias(Context context) {
        sAlias = null;
        Log.i("JPush", "deleteAlias");
    }

    /** The alias kept now (null when none). */
    public static String getAlias() {
        return sAlias;
    }
}
