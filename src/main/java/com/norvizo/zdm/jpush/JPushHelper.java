/*
 * Sets the push alias to the given value, or deletes the alias when the value is null or empty.
 */
package com.norvizo.zdm.jpush;

import android.text.TextUtils;

import com.norvizo.zdm.MyApplication;

import cn.jpush.android.api.JPushInterface;

/**
 * <p>描述：极光推送别名,登录后设为会员id,退出登录时传空串删除</p>
 */
public class JPushHelper {

    public static void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            JPushInterface.deleteAlias(MyApplication.getContext());
        } else {
            JPushInterface.setAlias(MyApplication.getContext(), alias);
        }
    }
}
