/*
 * UI actions a presenter can call on its screen: toasts from a resource id or text, a loading
 * dialog, soft keyboard control, popup windows placed by gravity and offsets, and handling an
 * invalid login.
 */
package com.norvizo.zdm.base;

import android.view.View;
import android.widget.PopupWindow;

/**
 * <pre>
 *     desc   : Activity/Fragment的基类接口，定义一些初始化的方法
 * </pre>
 */
public interface IBaseView {
    void showToast(int resId);

    void showToast(String msg);

    void showLoadingDialog();

    void showLoadingDialog(CharSequence message);

    void hideLoadingDialog();

    void hideSoftInput(View view);

    void showSoftInput(View view);

    void loginInvalid();

    void showPw(PopupWindow popupWindow, View parent, int gravity);

    void showPw(PopupWindow popupWindow, View parent, int gravity, int x, int y);

    void dismissPw(PopupWindow popupWindow);
}
