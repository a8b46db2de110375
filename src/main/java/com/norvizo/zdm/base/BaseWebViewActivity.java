/*
 * getWebView has to return a WebView by the time initView runs, because the settings are changed
 * there. onBackPressed and onDestroy accept null. On destroy the WebView is taken out of its
 * parent and destroyed before the superclass finishes.
 */
package com.norvizo.zdm.base;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 网页Activity基类：开启JavaScript和DOM存储，返回键先在网页内后退，销毁时释放WebView
 */
public abstract class BaseWebViewActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> {

    protected abstract WebView getWebView();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        // Unlike onBackPressed and onDestroy, this line has no null check on getWebView.
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void onBackPressed() {
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, which unbinds the view fields.
        WebView webView = getWebView();
        if (webView != null) {
            // The WebView is removed from the view hierarchy before destroy, as WebView.destroy
            // requires.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
