/*
 * Launch helpers in two groups. The public start methods take an Activity and build an explicit
 * intent through intent(), copying extras only when present. The system-facing ones (app settings,
 * WeChat, browser) go through the private start, which adds a new-task flag for non-activity
 * contexts and silently drops the launch when no app can handle it.
 */
package com.norvizo.zdm.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * <p>描述：Activity跳转工具类</p>
 */
public class ActivityUtils {

    public static void startActivity(Activity activity, Class clazz) {
        startActivity(activity, clazz, null);
    }

    public static void startActivity(Activity activity, Class clazz, Bundle extras) {
        activity.startActivity(intent(activity, clazz, extras));
    }

    public static void startActivityForResult(Activity activity, Class clazz, int requestCode) {
        startActivityForResult(activity, clazz, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class clazz, Bundle extras, int requestCode) {
        activity.startActivityForResult(intent(activity, clazz, extras), requestCode);
    }

    private static Intent intent(Context context, Class clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * 打开本应用的系统设置页（权限设置）
     */
    public static void openAppSettings(Context context) {
        // Targets this app's own details page through a "package:" URI built from the package
        // name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /**
     * 打开微信，未安装时提示
     */
    public static void startWeChat(Context context) {
        // The package manager returns null when no launchable activity exists for the package; a
        // toast is shown instead of launching.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtil.showToast(context, "请先安装微信");
            return;
        }
        start(context, intent);
    }

    public static void openUrlWithSystemBrowser(Context context, String url) {
        // If no installed app handles the URL, start swallows the failure and nothing opens.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // 没有可处理的应用时不跳转
        }
    }
}
