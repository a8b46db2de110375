// Stand-in for the JPush client (cn.jpush.android.api), as the project's jpush/ classes need it: there
// is no push service here, so setting or deleting the alias is only logged, and the opened-notification
// broadcast is what a push service would send to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Extra of that broadcast: the notification's extras as JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setAlias(Context context, String alias) {
        Log.i("JPush", "setAlias " + alias);
    }

    public static void deleteAlias(Context context) {
        Log.i("JPush", "deleteAlias");
    }
}
