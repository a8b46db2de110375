/*
 * Hosts a WebView that loads a URL passed in the launching intent, shows a progress bar and a
 * title, and lets page scripts call into the app through a JavaScript bridge. initData reads the
 * intent extras, records the host of the first URL, and loads it through loadUrl. After that, the
 * WebViewClient sends every navigation back through loadUrl, so each load is checked for the login
 * token and re-reads the rightTitle and rightUrl query parameters that drive the right-hand
 * action-bar button. File chooser requests from the page are held in mValueCallback until
 * onActivityResult hands the picked images back.
 */
package com.norvizo.zdm.ui.commonweb;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseWebViewActivity;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.dialog.CommonDialogFragment;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ActivityUtils;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.LogUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.UrlUtil;
import com.norvizo.zdm.util.ViewUtils;

import java.util.Map;

public class CommonWebActivity extends BaseWebViewActivity<CommonWebPresenter, CommonWebModel> implements CommonWebContract.IView {

    public static final String TAG = CommonWebActivity.class.getSimpleName();
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;

    private static final int REQUEST_CODE_IMAGE_CHOOSER = 100;
    /**
     * Pending callback from the page's file chooser; set in onShowFileChooser and set back to null
     * once a value, or null, has been passed to it.
     */
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * Value of the "type" extra; it is 0 when the extra is absent, as Bundle.getInt defaults to 0;
     * finish checks it.
     */
    private int mType;
    private InviteBean mInviteBean;
    private int mInviteType;
    /**
     * Title from the intent; when non-empty it takes precedence over the page's own title in
     * onReceivedTitle.
     */
    private String mTitle;
    /**
     * Stays null until initData sees a non-empty url; while it is null, equalsIgnoreCase returns
     * false, so no token is appended to any URL.
     */
    private String mTokenHost;

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        super.initView();
        // Exposes JsInterface's @JavascriptInterface methods to page scripts as the global object
        // wst, for example wst.getMoneyAndroid().
        mWebView.addJavascriptInterface(new JsInterface(), "wst");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows goes through this activity's loadUrl. Returning true
                // stops the WebView from also loading the original URL itself.
                loadUrl(view, url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and sets the progress, so
                // each new load brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isEmpty(mTitle) && StringUtils.notEmpty(title)) {
                    setActionBarTitle(R.id.tv_action_bar_title, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Keeps the callback so onActivityResult can deliver the chosen URIs; returning
                // true tells the WebView the app will answer it.
                mValueCallback = valueCallback;
                createImageChooser();
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent().getExtras() != null) {
            mType = getIntent().getExtras().getInt("type");
            mTitle = getIntent().getExtras().getString("title");
            String url = getIntent().getExtras().getString("url");
            if (StringUtils.notEmpty(mTitle)) {
                setActionBarTitle(R.id.tv_action_bar_title, mTitle);
            }
            if (StringUtils.notEmpty(url)) {
                // Fixed once here; loadUrl adds the token only for this host.
                mTokenHost = Uri.parse(StringUtils.getWebViewUrl(url)).getHost();
                loadUrl(mWebView, url);
            }
        }
    }

    /**
     * Normalises url with StringUtils.getWebViewUrl, adds the login token when the host matches,
     * loads it, then resets the right action-bar button from the URL's query parameters.
     */
    private void loadUrl(WebView webView, String url) {
        UrlUtil.UrlEntity entity = UrlUtil.parse(url);
        Map<String, String> params = entity.params;
        LogUtils.d(TAG, entity.toString());
        String webViewUrl = StringUtils.getWebViewUrl(url);
        String webViewUrlWithToken = webViewUrl;
        // 链接不带token时追加登录token，只发往首个页面的主机
        String host = Uri.parse(webViewUrl).getHost();
        // A URL whose host is null, such as one with no host part, never gets a token.
        if (host != null && host.equalsIgnoreCase(mTokenHost) && !webViewUrl.contains("?token=") && !webViewUrl.contains("&token=")) {
            String append = webViewUrl.contains("?") ? "&" : "?";
            webViewUrlWithToken = webViewUrl + append + "token=" + LoginUtils.getToken();
        }
        LogUtils.d(TAG, "webViewUrl=" + webViewUrl);
        // Only the URL without the token is logged; the tokened one is loaded.
        webView.loadUrl(webViewUrlWithToken);
        // When params is null, the right button keeps the text, visibility and listener set by the
        // previous load.
        if (params != null) {
            String rightTitle = params.get("rightTitle");
            final String rightUrl = params.get("rightUrl");
            // The button is visible only for a non-empty rightTitle. The click listener is set
            // only for a non-empty rightUrl and is replaced by null otherwise, so an earlier
            // target is not kept.
            ViewUtils.setIsVisible(mTvActionBarRight, StringUtils.notEmpty(rightTitle));
            mTvActionBarRight.setText(StringUtils.notEmpty(rightTitle) ? rightTitle : "");
            mTvActionBarRight.setOnClickListener(StringUtils.notEmpty(rightUrl) ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManagers.startCommonWeb(mContext, rightUrl);
                }
            } : null);
        }
    }

    private void createImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "请选择");
        startActivityForResult(chooser, REQUEST_CODE_IMAGE_CHOOSER);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No chooser is pending, so there is no one to answer.
        if (mValueCallback == null) {
            return;
        }
        // Any non-OK result answers the pending callback with null before the request code is
        // checked, whichever request the result belongs to.
        if (resultCode != Activity.RESULT_OK) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
            return;
        }
        if (requestCode == REQUEST_CODE_IMAGE_CHOOSER) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clip = data.getClipData();
                Uri[] uris = null;
                // Several picked items arrive as ClipData, while a single pick arrives as the data
                // URI.
                if (clip != null) {
                    uris = new Uri[clip.getItemCount()];
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris[i] = clip.getItemAt(i).getUri();
                    }
                }
                // A data string, when present, replaces the ClipData list, so the page receives
                // only that one URI. With neither present, uris stays null.
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
                mValueCallback.onReceiveValue(uris);
                mValueCallback = null;
            } else {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        }
    }

    @Override
    public void finish() {
        // When the type extra was 1004, RESULT_OK is reported to the caller before closing; for
        // other types the result is left as it was.
        if (mType == 1004) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    private void showInviteDialog() {
        InviteDialogFragment2.actionShow(getSupportFragmentManager());
    }

    /**
     * Methods that page JavaScript calls through the wst object. The WebView invokes them on its
     * JavaScript bridge thread, not on the main thread.
     */
    public class JsInterface {
        // 邀请好友
        @JavascriptInterface
        public void inventFriendAndroid() {
            // Logged-in users get the invite dialog; all others are sent to the login screen
            // instead.
            if (LoginUtils.isLogin()) {
                showInviteDialog();
            } else {
                startActivity(LoginActivity.class);
            }
        }

        // 提现
        @JavascriptInterface
        public void getMoneyAndroid() {
            ActivityManagers.startWithdrawCenter(mContext);
        }

        // 复制客服微信
        @JavascriptInterface
        public void copyKefuAndroid(String wechat) {
            // The dialog appears only when the copy reports success; its positive button opens
            // WeChat.
            if (ClipboardUtils.copyTextToClipboard(mContext, wechat)) {
                CommonDialogFragment.actionShow(getSupportFragmentManager(),
                        "客服微信已添加到粘贴板",
                        "快去微信添加吧", "以后再说", "去微信",
                        new CommonDialogFragment.OnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                ActivityUtils.startWeChat(mContext);
                            }
                        });
            }
        }
    }
}
