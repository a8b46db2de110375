/*
 * Reacts only to notification-opened broadcasts. It starts the main screen when the user is logged
 * in, otherwise the login screen, and passes along the notification's extras string and a source
 * marker.
 */
package com.norvizo.zdm.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.util.LoginUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * <p>描述：点击极光推送通知,把通知的extras交给首页(未登录时交给登录页,登录后带给首页)</p>
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent open = new Intent(context, LoginUtils.isLogin() ? MainActivity.class : LoginActivity.class);
            open.putExtra("from", 1001);
            open.putExtra("notification_extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP reuses
            // an existing instance of the target by closing the activities above it.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }
}
