/*
 * Decides from the backend config whether sharing to Moments first shows the third-party app
 * dialog.
 */
package com.norvizo.zdm.wx;

import android.content.Context;

import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.util.ListUtils;

/**
 * <p>描述：分享到朋友圈前的第三方应用检查</p>
 */
public class ThirdAppUtils {

    /**
     * 后台配置了第三方应用（circle非空）时，朋友圈分享改为先弹出第三方应用下载框
     */
    public static boolean isShowThirdAppDialogBeforeShare2Moments(Context context, WXAppIdBean bean) {
        // A null bean or a null or empty circle list means no dialog.
        return bean != null && ListUtils.notEmpty(bean.getCircle());
    }
}
