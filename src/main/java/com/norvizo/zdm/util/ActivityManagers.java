/*
 * Central navigation helpers: each method builds an explicit intent for one screen, attaches the
 * extra keys that screen reads (such as "phone_number", "mobile", "article_id", "url", "tab" or
 * "withdraw_amount") and starts it from the caller's context. Plain screens go through the private
 * start helper, and web pages go through commonWeb, which always carries type, title and url.
 * Fixed backend pages get their address from pageUrl. Results come back only for the ForResult
 * methods, keyed by the caller's request code or by 1003. The one global side effect is in
 * startLoginNewTask, which clears the stored token before restarting at the login screen.
 */
package com.norvizo.zdm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.net.api.Api;
import com.norvizo.zdm.ui.changepwd.ChangePwdActivity;
import com.norvizo.zdm.ui.commonweb.CommonWebActivity;
import com.norvizo.zdm.ui.forgetpwd.ForgetPwdActivity;
import com.norvizo.zdm.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.zdm.ui.invite.InviteActivity;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.loginagency.AgencyLoginActivity;
import com.norvizo.zdm.ui.loginmobile.PhoneLoginActivity;
import com.norvizo.zdm.ui.loginmobileverify.VerificationCodeActivity;
import com.norvizo.zdm.ui.myinfo.MyInfoActivity;
import com.norvizo.zdm.ui.mymessage.MyMessageActivity;
import com.norvizo.zdm.ui.newsdetail.NewsDetailActivity;
import com.norvizo.zdm.ui.signin.SignInActivity;
import com.norvizo.zdm.ui.taskcenter.TaskCenterActivity;
import com.norvizo.zdm.ui.trendchart.TrendChartActivity;
import com.norvizo.zdm.ui.uploadarticle.UploadArticleActivity;
import com.norvizo.zdm.ui.videodetailfull.VideoDetailFullActivity;
import com.norvizo.zdm.ui.withdraw.WithdrawActivity;
import com.norvizo.zdm.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.zdm.ui.withdrawresult.WithdrawResultActivity;

/**
 * <p>描述：页面跳转，每个方法带上目标页面读取的参数</p>
 */
public class ActivityManagers {

    public static void startLoginNewTask(Context context) {
        // Called when the backend no longer accepts the session: the stored token goes with it.
        // The context may be the application, and the old task is cleared, so the new task flag is
        // always set.
        LoginUtils.deleteToken();
        // CLEAR_TASK only takes effect together with NEW_TASK; with both, every activity of the
        // task is finished, so no earlier screen remains behind the login page.
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void startLogin(Context context) {
        start(context, LoginActivity.class, null);
    }

    public static void startAgencyLogin(Context context, Bundle extras) {
        start(context, AgencyLoginActivity.class, extras);
    }

    public static void startPhoneLogin(Context context, Bundle extras) {
        start(context, PhoneLoginActivity.class, extras);
    }

    public static void startVerificationCode(Context context, Bundle extras, String phoneNumber) {
        // Copies the caller's extras so that adding the phone number leaves the caller's bundle
        // unchanged; a null bundle starts an empty one.
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putString("phone_number", phoneNumber);
        start(context, VerificationCodeActivity.class, bundle);
    }

    public static void startForgetPwd(Context context) {
        start(context, ForgetPwdActivity.class, null);
    }

    /**
     * 注册：手机号登录页发送注册验证码，新号码验证后即注册
     */
    public static void startRegisterAccount(Context context) {
        start(context, PhoneLoginActivity.class, null);
    }

    public static void startChangePassword(Context context, String mobile) {
        context.startActivity(new Intent(context, ChangePwdActivity.class).putExtra("mobile", mobile));
    }

    public static void startUserAgreement(Context context) {
        // Fixed pages all use type 0 and a fixed title; the URL is the backend base from pageUrl
        // plus the page path.
        startCommonWeb(context, 0, "用户协议", pageUrl("page/user_agreement"));
    }

    public static void startPrivacyPolicy(Context context) {
        startCommonWeb(context, 0, "隐私政策", pageUrl("page/privacy_policy"));
    }

    public static void startFAQ(Context context) {
        startCommonWeb(context, 0, "常见问题", pageUrl("page/faq"));
    }

    public static void startMemberRecruitRule(Context context) {
        startCommonWeb(context, 0, "招募规则", pageUrl("page/member_recruit_rule"));
    }

    public static void startFace2FaceInvite(Context context, String url) {
        // The invite URL is used exactly as given and is not built by pageUrl.
        startCommonWeb(context, 0, "面对面邀请", url);
    }

    public static void startCommonWeb(Context context, String url) {
        // Title is left null and type is 0, so the web screen receives a null title extra.
        startCommonWeb(context, 0, null, url);
    }

    public static void startCommonWeb(Context context, int type, String url) {
        startCommonWeb(context, type, null, url);
    }

    public static void startCommonWeb(Context context, int type, String title, String url) {
        context.startActivity(commonWeb(context, type, title, url));
    }

    /**
     * CommonWebActivity returns RESULT_OK on finish when type is 1004.
     */
    public static void startCommonWebForResult(Activity activity, int requestCode, int type, String url) {
        // The caller chooses the request code and gets it back in its own onActivityResult.
        activity.startActivityForResult(commonWeb(activity, type, null, url), requestCode);
    }

    public static void startNewsDetail(Context context, int articleId, String url) {
        context.startActivity(new Intent(context, NewsDetailActivity.class)
                .putExtra("article_id", articleId).putExtra("url", url));
    }

    public static void startNewsDetail(Context context, int articleId, String url, String sharePrice) {
        // Same as the other overload but also carries "sharePrice"; without it the detail screen
        // gets no sharePrice extra.
        context.startActivity(new Intent(context, NewsDetailActivity.class)
                .putExtra("article_id", articleId).putExtra("url", url).putExtra("sharePrice", sharePrice));
    }

    public static void startVideoDetail(Context context, int tagId, ArticlesBean.ArticleBean bean) {
        // Tag id and article bean go under keys that the video screen declares itself, so sender
        // and reader use the same names.
        context.startActivity(new Intent(context, VideoDetailFullActivity.class)
                .putExtra(VideoDetailFullActivity.PARAM_TAG_ID, tagId)
                .putExtra(VideoDetailFullActivity.PARAM_DATA, bean));
    }

    /**
     * @param tab 0 消息，1 通知
     */
    public static void startMyMessage(Context context, int tab) {
        context.startActivity(new Intent(context, MyMessageActivity.class).putExtra("tab", tab));
    }

    public static void startIncomeDetail(Context context) {
        start(context, IncomeDetailActivity.class, null);
    }

    public static void startIncomeTrend(Context context) {
        start(context, TrendChartActivity.class, null);
    }

    public static void startMyInfo(Context context) {
        start(context, MyInfoActivity.class, null);
    }

    public static void startShowImageInvite(Context context) {
        start(context, InviteActivity.class, null);
    }

    public static void startSignIn(Context context) {
        start(context, SignInActivity.class, null);
    }

    public static void startTaskCenter(Context context) {
        start(context, TaskCenterActivity.class, null);
    }

    public static void startUploadArticle(Context context) {
        start(context, UploadArticleActivity.class, null);
    }

    public static void startWeChat(Context context) {
        // Delegates so that ActivityUtils' not-installed toast, new-task flag and missing-handler
        // handling apply.
        ActivityUtils.startWeChat(context);
    }

    public static void startWithdrawCenter(Context context) {
        start(context, WithdrawActivity.class, null);
    }

    public static void startWithdrawResult(Context context, String amount) {
        // The amount is passed as the caller's string, with no formatting.
        context.startActivity(new Intent(context, WithdrawResultActivity.class).putExtra("withdraw_amount", amount));
    }

    /**
     * 更换绑定微信前的短信验证，结果以请求码1003返回
     */
    public static void startChangeWxBindVerifyForResult(Activity activity, String mobile, String mobileHide) {
        activity.startActivityForResult(changeWxBindVerify(activity, mobile, mobileHide), 1003);
    }

    public static void startChangeWxBindVerifyForResult(Fragment fragment, String mobile, String mobileHide) {
        // Launched from the fragment, so the 1003 result is delivered to the fragment's
        // onActivityResult; the fragment must be attached, because getContext() is null otherwise.
        fragment.startActivityForResult(changeWxBindVerify(fragment.getContext(), mobile, mobileHide), 1003);
    }

    private static Intent changeWxBindVerify(Context context, String mobile, String mobileHide) {
        return new Intent(context, BindPhoneActivity.class).putExtra("mobile", mobile).putExtra("mobile_hide", mobileHide);
    }

    private static Intent commonWeb(Context context, int type, String title, String url) {
        // Every web launch puts all three extras: type is 0 unless given and title may be null.
        return new Intent(context, CommonWebActivity.class)
                .putExtra("type", type).putExtra("title", title).putExtra("url", url);
    }

    /**
     * Pages served by the backend, on the same base URL as the API.
     */
    private static String pageUrl(String path) {
        // The system property "zdm.base_url", when set, replaces Api.BASE_URL; the path is
        // appended with no separator, so the base must end with a slash for "page/faq" to form a
        // proper path.
        return System.getProperty("zdm.base_url", Api.BASE_URL) + path;
    }

    private static void start(Context context, Class<?> cls, Bundle extras) {
        // Unlike ActivityUtils.start, no new-task flag is added and no ActivityNotFoundException
        // is caught, so callers pass an activity context and a target that exists; extras are
        // copied only when given.
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
