/*
 * Shares a web page to QQ through a plain-text send intent aimed at the QQ package, and shows a
 * toast when no QQ activity can take it.
 */
package com.norvizo.zdm.qq;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * <p>描述：分享网页给QQ好友,交给手机QQ的分享页;未安装QQ时提示</p>
 */
public class QQUtils {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final QQUtils INSTANCE = new QQUtils();

    public static QQUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 手机QQ的分享页只收文字,图标地址不随分享带出
     */
    public void shareWebpageToQQ(Activity activity, String url, String title, String desc, String iconUrl, String appName) {
        // For title T, desc D, url U and app name A, the text reads T, D, U and "—— A" on four
        // lines.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url + "\n—— " + appName);
        // Checking resolveActivity first avoids the exception that startActivity throws when no
        // app matches.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "未安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
