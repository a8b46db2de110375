/*
 * Shows an article in a WebView and drives several server round trips from its buttons: sharing to
 * WeChat friends or moments, copying a short share link, and opening a third-party app dialog.
 * Each button calls a presenter method, and the matching on… callback hides the loading dialog
 * that the request showed. The share flow chains getShareData, an optional choice among
 * alternative share texts, and getWxAppId before handing off to WxUtils. After a default share,
 * coming back to the activity fetches a task detail and may show a red packet dialog whose open
 * button claims a reward.
 */
package com.norvizo.zdm.ui.newsdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseWebViewActivity;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.dialog.RedPacketDialogFragment;
import com.norvizo.zdm.dialog.SelectShareDialogFragment;
import com.norvizo.zdm.dialog.ThirdAppDialogFragment;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.ClipboardUtils;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.util.LogUtils;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.UrlUtil;
import com.norvizo.zdm.wx.ThirdAppUtils;
import com.norvizo.zdm.wx.WxUtils;

import java.util.ArrayList;

public class NewsDetailActivity extends BaseWebViewActivity<NewsDetailPresenter, NewsDetailModel>
        implements NewsDetailContract.IView , View.OnClickListener {
    @BindView(R.id.tv_action_bar_right)
    TextView mTvMoneyRequired;
    @BindView(R.id.wv_news_detail)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_news_detail_floating)
    ImageView mIvFloating;
    @BindView(R.id.iv_news_detail_floating_close)
    ImageView mIvCloseFloating;
    @BindView(R.id.iv_news_detail_get_short_chain)
    ImageView mIvGetShortChain;
    @BindView(R.id.tv_news_detail_share_friends)
    TextView mTvShareFriends;
    @BindView(R.id.tv_news_detail_share_moments)
    TextView mTvShareMoments;
    @BindView(R.id.tv_news_detail_share_url)
    TextView mTvShareUrl;
    @BindView(R.id.tv_share_price)
    TextView mTvSharePrice;
    @BindView(R.id.layout_new_detail_price_remind)
    ViewGroup mLayoutNewDetailPriceRemind;
    @BindView(R.id.iv_new_detail_hand)
    ImageView mIvNewDetailHand;
    /**
     * Share data from the last successful getShareData; getTaskDetail also reads it to decide
     * whether a red packet is due.
     */
    private ArticleShareBean mShareBean;
    /**
     * Alternative share text picked in the selection dialog; null means the default texts of
     * mShareBean are used.
     */
    private ArticleShareBean.OtherShareBean mSelectedShareBean;
    /**
     * 0 for friends, 1 for moments; the button sets it before the share request, and it is read
     * only when the share is finally sent.
     */
    private int mWXScene;
    /**
     * Starts from the intent extra and is overwritten from the page URL while pages load, so later
     * requests use the article currently shown.
     */
    private int mArticleId;
    /**
     * Host of the first URL; loadUrl appends the login token only to URLs on this host.
     */
    private String mTokenHost;

    /**
     * Set after a default share is handed to WeChat, so the next onResume, when the user comes
     * back, checks for a red packet.
     */
    private boolean mIsHaveShare2Wx;
    /**
     * Kept so the reward callback can open the same dialog that was shown.
     */
    private RedPacketDialogFragment mRedPacketDialogFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after use, so later resumes do not repeat the check.
        if(mIsHaveShare2Wx) {
            getTaskDetail();
            mIsHaveShare2Wx = false;
        }
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    public void initView() {
        super.initView();
        mTvMoneyRequired.setOnClickListener(this);
        mIvFloating.setOnClickListener(this);
        mIvCloseFloating.setOnClickListener(this);
        mIvGetShortChain.setOnClickListener(this);
        mTvShareFriends.setOnClickListener(this);
        mTvShareMoments.setOnClickListener(this);
        mTvShareUrl.setOnClickListener(this);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Re-parsed on every progress update, so navigating inside the WebView moves
                // mArticleId to the new page's id.
                updateArticelId();
                // At 100 the bar is hidden; any lower value shows it at that percentage.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.news_detail_title);
        mTvMoneyRequired.setVisibility(View.VISIBLE);
        mTvMoneyRequired.setText(R.string.money_required);
        // With no sharePrice extra, both the price remark and its hand icon are hidden; with one,
        // the price text gets a fixed per-read suffix.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("sharePrice"))
            mTvSharePrice.setText(getIntent().getExtras().getString("sharePrice") + "毛/阅读");
        else {
            mLayoutNewDetailPriceRemind.setVisibility(View.GONE);
            mIvNewDetailHand.setVisibility(View.GONE);
        }
        if (getIntent().getExtras() != null) {
            // A missing article_id key yields 0 from getInt.
            mArticleId = getIntent().getExtras().getInt("article_id");
            String url = getIntent().getExtras().getString("url");
            String initialUrl = StringUtils.getWebViewUrl(url);
            // Recorded before the first load, so the loadUrl call below already compares against
            // it.
            mTokenHost = initialUrl == null ? null : Uri.parse(initialUrl).getHost();
            loadUrl(mWebView, url);
        }
        // For article id 1017 the WebView keeps its default link handling. For any other id, each
        // clicked link is reloaded through loadUrl so it gets the same token treatment, and
        // returning true stops the WebView from loading it itself.
        if (mArticleId != 1017){
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    loadUrl(mWebView, url);
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_bar_right:
                ActivityManagers.startFAQ(mContext);
                break;
            case R.id.iv_news_detail_floating:
                showThirdAppDialog();
                break;
            case R.id.iv_news_detail_floating_close:
                mIvFloating.setVisibility(View.GONE);
                mIvCloseFloating.setVisibility(View.GONE);
                break;
            // Both the icon and the text link request the same short link.
            case R.id.iv_news_detail_get_short_chain:
            case R.id.tv_news_detail_share_url:
                getShortChain();
                break;
            case R.id.tv_news_detail_share_friends:
                wxFriendsShare();
                break;
            case R.id.tv_news_detail_share_moments:
                wxMomentsShare();
                break;
            default:
                break;
        }
    }

    /**
     * Takes the id from between "article_id=" and "&token=" in the current URL. For a URL ending
     * in article_id=42&token=t, start is the index just past the 11-character marker and end is
     * the index of "&token=", so the substring is "42". If either marker is missing or the text is
     * not a number, the exception is caught and the previous id stays.
     */
    private void updateArticelId() {
        String url = mWebView.getUrl();
        if(StringUtils.notEmpty(url)) {
            int start = url.indexOf("article_id=") + 11;
            int end = url.indexOf("&token=");
            try{
                mArticleId = Integer.parseInt(url.substring(start, end));
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void wxFriendsShare() { //分享好友
        // The scene must be set before getShareData, because it is read only when the share is
        // finally sent.
        mWXScene = 0;
        getShareData();
    }

    private void wxMomentsShare() { //分享朋友圈
        mWXScene = 1;
        getShareData();
    }

    private void getShareData() {
        // Users who are not logged in are sent to LoginActivity, and no share request is made.
        if (LoginUtils.notLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        if (mPresenter == null) return;
        // The loading dialog stays up until onGetShareData or onGetWxAppId hides it.
        showLoadingDialog();
        mPresenter.getShareData(mArticleId);
    }

    @Override
    public void onGetShareData(boolean isSuccess, ArticleShareBean articleShareBean) {
        if (isSuccess) {
            // Reset so that a choice from an earlier share does not carry over into this one.
            mSelectedShareBean = null;
            mShareBean = articleShareBean;
            // With no alternative texts, the default share goes straight to the app id request;
            // otherwise the user first picks one in SelectShareDialogFragment.
            if (articleShareBean.getOtherShareData() == null || articleShareBean.getOtherShareData().isEmpty()) {
                getWxAppId();
            } else {
                hideLoadingDialog();
                SelectShareDialogFragment selectShareDialog = SelectShareDialogFragment.actionShow(getSupportFragmentManager(), mArticleId, (ArrayList<ArticleShareBean.OtherShareBean>) articleShareBean.getOtherShareData());
                // The loading dialog, hidden while the user chooses, is shown again for the app id
                // request that follows.
                selectShareDialog.setOnShareSelectedCallback((position, shareBean) -> {
                    showLoadingDialog();
                    mSelectedShareBean = shareBean;
                    getWxAppId();
                });
            }
        } else {
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (mPresenter == null) return;
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // For moments, ThirdAppUtils may call for the third-party app dialog instead, and then
        // nothing is shared now.
        if (mWXScene == 1 && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mContext, wxAppIdBean)) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), wxAppIdBean.getTitle(),wxAppIdBean.getSubtitle(),wxAppIdBean.getPrecautions_title(),wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
        } else if (mShareBean != null && mSelectedShareBean != null) {
            String webpageUrl = mShareBean.getShareUrl();
            String title = mSelectedShareBean.getTitle();
            String description = mSelectedShareBean.getDesc();
            String imagePath = mSelectedShareBean.getShare_pic();
            WxUtils.getInstance(wxAppIdBean, mWXScene).shareWebpageToWx(webpageUrl,title,description,imagePath, mWXScene);
        } else if (mShareBean != null) {
            String webpageUrl = mShareBean.getShareUrl();
            String title = mShareBean.getTitle();
            String description = mShareBean.getDesc();
            String imagePath = mShareBean.getPath();
            WxUtils.getInstance(wxAppIdBean, mWXScene).shareWebpageToWx(webpageUrl,title,description,imagePath, mWXScene);
            // Only this default branch arms the red packet check in onResume.
            mIsHaveShare2Wx = true;
        }
    }

    private void showThirdAppDialog() {
        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.showThirdAppDialog();
    }

    @Override
    public void onShowThirdAppDialog(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        hideLoadingDialog();
        if (isSuccess) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), wxAppIdBean.getTitle(),wxAppIdBean.getSubtitle(),wxAppIdBean.getPrecautions_title(),wxAppIdBean.getPrecautions_content(), wxAppIdBean.getCircle());
        }
    }

    private void getTaskDetail() {
        // Runs at most once per share data: the flag is zeroed before the request is made, so a
        // failed request is not retried on later resumes.
        if (mShareBean == null || mShareBean.getIsShowRedPacket() == 0) return;
        mShareBean.setIsShowRedPacket(0);
        if (mPresenter == null) return;
        mPresenter.getTaskDetail("1008");
    }

    @Override
    public void onGetTaskDetail(boolean isSuccess, TaskCenterTaskDetailBean taskDetail) {
        // A response that arrives after the activity has started finishing shows nothing.
        if(!isFinishing() && isSuccess) {
            showRedPacketDialog(taskDetail);
        }
    }

    private void showRedPacketDialog(TaskCenterTaskDetailBean taskDetail) {
        // The open button claims the reward for this task's id; the other button leaves for the
        // task center.
        mRedPacketDialogFragment = RedPacketDialogFragment.actionShow(getSupportFragmentManager(), taskDetail.getAmount(), new RedPacketDialogFragment.OnClickListener() {
            @Override
            public void onOpenRedPacketClick() {
                getNewbieTaskReward(taskDetail.getId());
            }

            @Override
            public void onOthersClick() {
                ActivityManagers.startTaskCenter(mContext);
            }
        });
    }

    private void getNewbieTaskReward(int taskId) {
        if (mPresenter == null)return;
        showLoadingDialog();
        mPresenter.getNewbieTaskReward(taskId);
    }

    @Override
    public void onGetNewbieTaskReward(boolean isSuccess, String msg) {
        hideLoadingDialog();
        // The dialog opens the packet only after the reward succeeds and while the activity is
        // still alive.
        if (isSuccess && !isFinishing() && mRedPacketDialogFragment != null)
            mRedPacketDialogFragment.openRedPacket();
    }

    private void getShortChain() {
        if (mPresenter == null)return;
        showLoadingDialog();
        mPresenter.getShortChain(mArticleId);
    }

    @Override
    public void onGetShortChain(boolean isSuccess, ArticleShareBean shareBean) {
        hideLoadingDialog();
        // The dialog appears only if the request succeeded and the link was actually copied; its
        // confirm action opens WeChat.
        if(isSuccess && ClipboardUtils.copyTextToClipboard(mContext, shareBean.getShareUrl())) {
            CommonDialogFragment2.actionShow(getSupportFragmentManager(),"链接复制成功，发送给好友",null,"取消","去微信",()-> ActivityManagers.startWeChat(mContext));
        }
    }

    private void loadUrl(WebView webView, String url) {
        LogUtils.d(UrlUtil.parse(url).toString());
        String webViewUrl = StringUtils.getWebViewUrl(url);
        // Logged before the login token is appended
        LogUtils.d("webViewUrl=" + webViewUrl);
        // If getWebViewUrl returns null there is no host, so no token is added.
        String host = webViewUrl == null ? null : Uri.parse(webViewUrl).getHost();
        // The host match ignores case. On the same host, a URL that already has a query gets
        // "&token=" plus the token, and one without a query gets "?token=". URLs on other hosts
        // load unchanged, so the token is not sent there.
        boolean sameHost = host != null && mTokenHost != null && host.equalsIgnoreCase(mTokenHost);
        // A token parameter that is already present is kept and not duplicated.
        if (sameHost && !webViewUrl.contains("?token=") && !webViewUrl.contains("&token=")) {
            if (webViewUrl.contains("?")) {
                webViewUrl += "&token=" + LoginUtils.getToken();
            } else {
                webViewUrl += "?token=" + LoginUtils.getToken();
            }
        }
        webView.loadUrl(webViewUrl);
    }
}
