/*
 * Runs the splash, login, password, SMS, WeChat and account screens under Robolectric the way a
 * user taps through them, against the backend field inherited from AppTestCase. Screens are built
 * one at a time: next() pops the intent a screen started, and that intent is handed to
 * Robolectric.buildActivity to build the following screen, so a chain of screens is walked by
 * hand. click() and answerPermissions() idle the main looper after acting, so posted work has run
 * before any assertion. fansOf logs in as another account, which replaces whatever session the
 * test had. The After hook clears the openinstall.data property that the registering tests set.
 */
package com.norvizo.zdm.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fm.openinstall.OpenInstall;
import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.ui.changepwd.ChangePwdActivity;
import com.norvizo.zdm.ui.forgetpwd.ForgetPwdActivity;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.loginagency.AgencyLoginActivity;
import com.norvizo.zdm.ui.loginmobile.PhoneLoginActivity;
import com.norvizo.zdm.ui.loginmobileverify.VerificationCodeActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.settings.SettingsActivity;
import com.norvizo.zdm.ui.splash.SplashActivity;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.util.SpUtils;
import com.norvizo.zdm.wx.WxUtils;
import com.norvizo.zdm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Splash, the login screens and the account screens, run as a user runs them against the backend stand-in. */
public class LoginJobsTest extends AppTestCase {
    /**
     * The Robolectric application, used to grant permissions, reach the clipboard and catch
     * intents started from the application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The permissions, in this exact order, that the splash must request; answerPermissions
     * compares the request against this array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Robolectric removes each intent as it hands it out, so consecutive calls walk the started
     * intents in the order the taps started them, and the result is null when none is left.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, such as a toast or a started
        // screen, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the permission request the screen made. */
    private void answerPermissions(Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // A request for anything other than the five permissions above fails here, which also
        // guarantees that the five-slot result array below lines up with the request.
        assertArrayEquals(PERMISSIONS, req.requestedPermissions);
        // Granting on the application as well makes later checkSelfPermission calls agree with the
        // answer sent below; a denial leaves nothing granted.
        if (grant) shadowOf(app).grantPermissions(req.requestedPermissions);
        int[] results = new int[5];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashAgreementOnceThenRoutesBySession() throws Exception {
        // setup() takes the activity through create, start and resume, so the agreement dialog
        // already exists when the lookup below runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement is a DialogFragment under the tag "SplashActivity"; the same tag later
        // holds the permission rationale, and a null lookup on the second start shows that the
        // agreement is not offered again.
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        Dialog d = agreement.getDialog();
        // Each link tap queues one started intent that next() pops straight after, so every URL
        // check stays paired with its own tap.
        d.findViewById(R.id.tv_privacy_agreement_content3).performClick();
        assertTrue(next(splash).getStringExtra("url").endsWith("page/user_agreement"));
        d.findViewById(R.id.tv_privacy_agreement_content5).performClick();
        assertTrue(next(splash).getStringExtra("url").endsWith("page/privacy_policy"));
        // Declining only toasts; the dialog stays up and waits for an answer.
        d.findViewById(R.id.tv_privacy_agreement_not_use).performClick();
        assertEquals(splash.getString(R.string.privacy_agreement_toast_not_use), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // Agreeing dismisses the dialog and leads to the permission request that answerPermissions
        // reads; idling lets the dismissal run before isShowing is read.
        d.findViewById(R.id.tv_privacy_agreement_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        answerPermissions(splash, true);
        // Routing after the permission answer waits on the paused looper's clock; one second of it
        // is enough for the splash to start Login and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // next start: no agreement, permissions already granted, a stored session goes to Main
        loginAs("13800000001", "123456");
        // The session stored by loginAs above is what sends this second splash to Main, while the
        // agreement answer and the permissions granted in the first run carry over, so no dialog
        // or request is answered here.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("SplashActivity"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void splashDeniedPermissionsShowRationale() throws Exception {
        // Runs the same denial twice, once for each rationale button: both buttons finish the
        // splash, and only the positive one opens the app's details page in system settings.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // With the agreement flag set to false before each build, the splash goes straight to
            // its permission request, which is answered with a denial.
            SpUtils.saveBoolean(app, "is_show_privacy_agreement", false);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            answerPermissions(splash, false);
            // After a denial the rationale is an AlertDialog held by the DialogFragment under the
            // same tag the agreement used.
            AlertDialog rationale = (AlertDialog) ((DialogFragment) splash.getSupportFragmentManager()
                    .findFragmentByTag("SplashActivity")).getDialog();
            rationale.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next(splash).getAction()));
        }
    }

    @After
    public void clearInstallData() {
        // The WeChat and SMS tests set this property for the registration their new accounts make;
        // clearing it keeps it out of the next test.
        System.clearProperty("openinstall.data");
    }

    /** The fans on the team list of the inviter with this phone, as the backend answers it. */
    private static String fansOf(String mobile) throws Exception {
        // Logging in as this account first makes the token header below belong to it.
        loginAs(mobile, "123456");
        // A plain OkHttp GET for today's list with type=1; the caller only searches the body as
        // text.
        Request request = new Request.Builder().url(backend.baseUrl() + "api/invite/apprentice?type=1&date=" + LocalDate.now())
                .header("token", LoginUtils.getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void weChatLogin() throws Exception {
        // installed from 小美's invite page
        System.setProperty("openinstall.data", "{\"e\":\"ZDM5\"}");
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        // The test's package manager has no WeChat installed, so the tap ends in the
        // install-WeChat toast, and the answer WeChat would send is built by hand below.
        click(login, R.id.btn_login_wx_login);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat answers the auth request: a new WeChat account logs in
        SendAuth.Resp resp = new SendAuth.Resp();
        // The response is written with the SDK's own toBundle and given the SDK's message token,
        // so the bundle has the shape of a real WeChat answer.
        resp.code = "wx_new_reader";
        resp.state = "login";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // MMessageActV2.send starts an intent for WXEntryActivity in this package from the
        // application context; Robolectric records it on the application, where the build below
        // picks it up.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + WxUtils.APP_ID;
        args.bundle = answer;
        assertTrue(MMessageActV2.send(app, args));
        // Read before the entry screen runs, so the count checked afterwards can only have grown
        // by this login's registration.
        int reports = OpenInstall.registerReports;
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Main is started from the login screen, not from the entry screen, which is why the
        // intent is read from login once it finishes.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(LoginUtils.isLogin());
        assertEquals(reports + 1, OpenInstall.registerReports);
        c.destroy();
        // The registration made with the install data above is expected to put the new WeChat
        // account on the team list of 13800000005.
        assertTrue(fansOf("13800000005").contains("微信用户ader"));
    }

    @Test
    public void loginScreenLinks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView service = login.findViewById(R.id.tv_customer_service);
        // The customer service text is filled in after setup, so the copy is only tried once it is
        // non-empty.
        waitFor(() -> service.getText().length() > 0);
        click(login, R.id.tv_customer_service);
        // Tapping it copies the shown text into the primary clip, first item, and confirms with a
        // toast.
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(service.getText().toString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(login.getString(R.string.login_toast_copy_wxid_to_clipboard), ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_user_agreement);
        assertTrue(next(login).getStringExtra("url").endsWith("page/user_agreement"));
        click(login, R.id.tv_privacy_policy);
        assertTrue(next(login).getStringExtra("url").endsWith("page/privacy_policy"));
        click(login, R.id.tv_login_password_login);
        assertEquals(AgencyLoginActivity.class.getName(), next(login).getComponent().getClassName());
        click(login, R.id.btn_change_password);
        assertEquals(ForgetPwdActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /**
     * setText fires the field's text watchers but no key events, which is enough for screens that
     * react to typed text.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in on the password screen; true when it went on to Main. */
    private static boolean passwordLogin(String mobile, String password) throws Exception {
        AgencyLoginActivity a = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        type(a, R.id.et_login_phone_number, mobile);
        type(a, R.id.et_login_password, password);
        // The latest toast is recorded before the tap so a failed login can be noticed by a
        // different toast.
        String before = ShadowToast.getTextOfLatestToast();
        click(a, R.id.tv_login_confirm);
        // Ends once the screen finishes or the latest toast is no longer the one recorded before
        // the tap.
        waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != before);
        // Finishing alone does not count: the screen must also have started Main, and on a failed
        // login the error toast is left for the caller to check.
        return a.isFinishing() && next(a).getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void passwordLoginClosesLoginAndOpensMain() throws Exception {
        // The login screen is built first so the test can also check that a successful password
        // login finishes it.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(passwordLogin("13800000001", "123456"));
        assertTrue(LoginUtils.isLogin());
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void passwordLoginMistakes() throws Exception {
        AgencyLoginActivity a = Robolectric.buildActivity(AgencyLoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.et_login_phone_number), password = a.findViewById(R.id.et_login_password);
        // Each tap stops at the first problem: an empty phone toasts the phone field's hint, a
        // ten-digit number the format error, and a valid number with no password the password
        // field's hint.
        click(a, R.id.tv_login_confirm);
        assertEquals(phone.getHint().toString(), ShadowToast.getTextOfLatestToast());
        phone.setText("1380000000");
        click(a, R.id.tv_login_confirm);
        assertEquals(a.getString(R.string.agency_login_toast_error_phone_number), ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        click(a, R.id.tv_login_confirm);
        assertEquals(password.getHint().toString(), ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the backend, comes back as its error toast and leaves no
        // session.
        assertFalse(passwordLogin("13800000001", "654321"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        TextView send = f.findViewById(R.id.phone_code_send);
        // With no phone number the code request only toasts; with one, the send button stays
        // disabled after the backend confirms the send.
        click(f, R.id.phone_code_send);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        type(f, R.id.phone_text, "13800000004");
        click(f, R.id.phone_code_send);
        waitFor(() -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isEnabled());
        // backend.lastSms gives the code the backend recorded for that phone.
        type(f, R.id.phone_code, backend.lastSms("13800000004"));
        type(f, R.id.password_new, "abc123");
        type(f, R.id.password_sure, "abc123");
        click(f, R.id.change_pwd_sure);
        waitFor(f::isFinishing);
        assertEquals("设置密码成功!", ShadowToast.getTextOfLatestToast());
        // Each call builds its own password screen; after the reset only the new password gets
        // through to Main.
        assertFalse(passwordLogin("13800000004", "654321"));
        assertTrue(passwordLogin("13800000004", "abc123"));
    }

    @Test
    public void smsLoginFromRegisterAccount() throws Exception {
        System.setProperty("openinstall.data", "{\"e\":\"ZDM5\"}");
        ActivityController<AgencyLoginActivity> ac = Robolectric.buildActivity(AgencyLoginActivity.class).setup();
        AgencyLoginActivity agency = ac.get();
        click(agency, R.id.register_account);
        Intent toPhone = next(agency);
        assertEquals(PhoneLoginActivity.class.getName(), toPhone.getComponent().getClassName());
        // The phone screen is built from the intent the agency screen started, so it gets the same
        // extras.
        ActivityController<PhoneLoginActivity> pc = Robolectric.buildActivity(PhoneLoginActivity.class, toPhone).setup();
        PhoneLoginActivity phone = pc.get();
        // 23900000009 fails the screen's format check and shows the error prompt instead of
        // sending a code.
        type(phone, R.id.et_phone_login_phone, "23900000009");
        assertEquals(phone.getString(R.string.phone_login_prompt_error), ((TextView) phone.findViewById(R.id.tv_phone_login_prompt)).getText().toString());
        type(phone, R.id.et_phone_login_phone, "13900000009"); // the 11th digit sends the code
        waitFor(() -> backend.lastSms("13900000009") != null);
        Intent toCode = null;
        // The code screen is started after the backend answers, so the loop idles the main looper
        // and polls for the intent for up to five seconds of wall time; if none arrives, toCode
        // stays null and the read below throws.
        for (long end = System.currentTimeMillis() + 5000; toCode == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            toCode = next(phone);
        }
        assertEquals("13900000009", toCode.getStringExtra("phone_number"));
        VerificationCodeActivity v = Robolectric.buildActivity(VerificationCodeActivity.class, toCode).setup().get();
        TextView resend = v.findViewById(R.id.tv_verification_code_re_send);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(resend.isEnabled());
        // Advancing the paused looper's clock by 61 seconds runs the resend countdown to its end
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        backend.reset();
        click(v, R.id.tv_verification_code_re_send);
        waitFor(() -> !resend.isEnabled());
        // The code read after the resend is the one typed below, so it matches the latest request.
        String code = backend.lastSms("13900000009");
        assertNotNull(code);
        int reports = OpenInstall.registerReports;
        int[] fields = {R.id.et_verification_code_1, R.id.et_verification_code_2, R.id.et_verification_code_3, R.id.et_verification_code_4};
        // Each field takes one character, so the code needs at least four; no confirm tap follows,
        // because filling the fourth field is what leads the screen to finish.
        for (int i = 0; i < 4; i++) type(v, fields[i], code.substring(i, i + 1));
        waitFor(v::isFinishing);
        assertEquals(MainActivity.class.getName(), next(v).getComponent().getClassName());
        assertTrue(LoginUtils.isLogin());
        assertEquals(reports + 1, OpenInstall.registerReports);
        // A successful code login finishes every screen of the chain, the agency and phone screens
        // as well as the code screen.
        assertTrue(phone.isFinishing());
        assertTrue(agency.isFinishing());
        pc.destroy();
        ac.destroy();
        // As with the WeChat login, the registration made with the install data adds the account
        // to the team list of 13800000005.
        assertTrue(fansOf("13800000005").contains("用户0009"));
    }

    /** Main with a stored session, on its Mine tab once the member's data and the home poster are shown. */
    private static MainActivity mine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_mine);
        // The nickname and the poster dialog appear at their own times, so both are waited for
        // before Main is handed back.
        waitFor(() -> "小明".equals(((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString())
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.iv_poster) != null));
        return main;
    }

    @Test
    public void changePasswordFromMine() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = mine();
        click(main, R.id.btn_change_password);
        // The change-password screen gets the phone from the intent Main started and shows it
        // already filled in.
        ChangePwdActivity c = Robolectric.buildActivity(ChangePwdActivity.class, next(main)).setup().get();
        assertEquals("13800000001", ((TextView) c.findViewById(R.id.phone_text)).getText().toString());
        click(c, R.id.phone_code_send);
        waitFor(() -> "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        type(c, R.id.phone_code, backend.lastSms("13800000001"));
        type(c, R.id.password_new, "abc123");
        // A confirmation that differs from the new password is rejected with a toast; the matching
        // one then goes through.
        type(c, R.id.password_sure, "abc12");
        click(c, R.id.change_pwd_sure);
        assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());
        type(c, R.id.password_sure, "abc123");
        click(c, R.id.change_pwd_sure);
        waitFor(c::isFinishing);
        assertEquals("更改成功!", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the backend stored it.
        assertTrue(passwordLogin("13800000001", "abc123"));
    }

    @Test
    public void settingsFromMineAndLogout() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = mine();
        click(main, R.id.tv_mine_settings);
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, next(main)).setup().get();
        click(s, R.id.tv_settings_change_password);
        // Settings passes the stored phone on to the change-password screen as the "mobile" extra.
        assertEquals("13800000001", next(s).getStringExtra("mobile"));
        click(s, R.id.tv_settings_user_agreement);
        assertTrue(next(s).getStringExtra("url").endsWith("page/user_agreement"));
        click(s, R.id.tv_settings_privacy_policy);
        assertTrue(next(s).getStringExtra("url").endsWith("page/privacy_policy"));
        click(s, R.id.tv_settings_logout);
        // Confirming the logout ends the session, finishes settings and Main, and Main starts
        // Login.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        waitFor(s::isFinishing);
        assertFalse(LoginUtils.isLogin());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }


    @Test
    public void endedSessionGoesBackToLogin() throws Exception {
        loginAs("13800000001", "123456");
        backend.reset(); // the backend no longer knows the session
        // Settings is built directly with the "mobile" extra that the Mine tab would pass, with no
        // Main behind it.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, new Intent().putExtra("mobile", "13800000001")).setup().get();
        click(s, R.id.tv_settings_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        waitFor(s::isFinishing);
        Intent login = next(s);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Even with the session unknown to the backend, logout clears it and starts Login with
        // FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen is left under it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(LoginUtils.isLogin());
    }
}
