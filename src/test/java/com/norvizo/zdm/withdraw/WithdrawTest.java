/*
 * Covers withdrawal through Robolectric against the local backend server: the withdraw center
 * reached from the mine tab, binding Alipay, WeChat and a phone, placing a withdrawal, the record
 * list, and the repository's LiveData results. Screens are chained as on a device: next() takes
 * the intent the app last started and builds that activity, and answer() hands a finished screen's
 * result code back to the caller's startActivityForResult. WeChat is driven from both sides:
 * loginByWeChat gets a token straight from the backend, and weChatAnswers delivers an auth
 * response to the app's WeChat callback screen. openCenter sets the fields main, mine, wc and w,
 * which the tests that call it share.
 */
package com.norvizo.zdm.withdraw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.data.DataProvider;
import com.norvizo.zdm.data.Response;
import com.norvizo.zdm.data.withdraw.WithdrawRepo;
import com.norvizo.zdm.dialog.CommonDialogFragment;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.mainmine2.MineFragment2;
import com.norvizo.zdm.ui.withdraw.WithdrawActivity;
import com.norvizo.zdm.ui.withdrawbindalipay.BindAlipayActivity;
import com.norvizo.zdm.ui.withdrawbindmobile.BindPhoneActivity;
import com.norvizo.zdm.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.zdm.ui.withdrawresult.WithdrawResultActivity;
import com.norvizo.zdm.util.LoginUtils;
import com.norvizo.zdm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Withdrawal jobs: the center, Alipay and WeChat accounts, withdrawing, records, binding a phone on 422. */
public class WithdrawTest extends AppTestCase {
    /**
     * The WeChat method's notes; the center opens with this method selected, as openCenter waits
     * for.
     */
    private static final String WX_NOTES = "微信提现：需先绑定微信，1个工作日内到账。";
    /**
     * The Alipay notes, shown once Alipay is selected and also on the bind Alipay screen.
     */
    private static final String ALIPAY_NOTES = "支付宝提现：请填写实名认证的支付宝账号，1个工作日内到账。";
    private MainActivity main;
    private View mine;
    private ActivityController<WithdrawActivity> wc;
    private WithdrawActivity w;

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView, which fails the test at once.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the activity's whole decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Sets the field's text directly, as typing would leave it.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The screen the app started last, opened as Android would. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Takes the intent off the application's queue, so each call sees the next launch; the
        // assert fails if a different screen was started.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible with the app's own intent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Mine tab in Main, then its withdraw button; waits until the center has loaded. */
    private void openCenter() throws Exception {
        // A new main activity on each call, built after login so it loads that user's data.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_mine);
        mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get().getView();
        // The user id fills in once the mine tab has loaded; the withdraw button is tapped only
        // after that.
        waitFor(() -> text(mine, R.id.tv_mine_id).length() > 0);
        mine.findViewById(R.id.tv_mine_withdraw).performClick();
        wc = next(WithdrawActivity.class);
        w = wc.get();
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        // Loaded means six amounts, the WeChat notes and the WeChat method on screen.
        waitFor(() -> rv.getAdapter().getItemCount() == 6 && text(w, R.id.tv_withdraw_notes).equals(WX_NOTES)
                && w.findViewById(R.id.cl_withdraw_method_wechat).getVisibility() == View.VISIBLE);
    }

    /** Logs in as the app does after WeChat's auth answer (for a user with no phone). */
    private static void loginByWeChat(String code) throws Exception {
        // The WeChat code is posted as a form to the login endpoint.
        Request request = new Request.Builder().url(backend.baseUrl() + "api/auth/wx_login")
                .post(new FormBody.Builder().add("code", code).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The token comes back in a response header and is saved as the app's login;
            // try-with-resources closes the response.
            LoginUtils.saveToken(response.header("token"));
        }
    }

    /** WeChat answers an auth request: its result intent goes to the app's WeChat callback screen. */
    private static void weChatAnswers(String code) {
        // The response carries only the code, which the backend maps to a WeChat account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Delivers the response to the app's package the way WeChat would, which starts the
        // callback activity.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Builds that callback screen with the delivered intent, so it handles the response.
        next(WXEntryActivity.class);
    }

    /** Answers a screen's startActivityForResult with the result the started screen set. */
    private static void answer(Activity caller, ShadowActivity.IntentForResult request, Activity started) {
        // Only a screen that has finished can hand back a result.
        assertTrue(started.isFinishing());
        // Delivers the result code for the caller's own request intent, with no data.
        shadowOf(caller).receiveResult(request.intent, shadowOf(started).getResultCode(), null);
    }

    private static CommonDialogFragment dialog(WithdrawActivity a) {
        // The first CommonDialogFragment attached to the activity, or null when there is none.
        return (CommonDialogFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialogFragment).findFirst().orElse(null);
    }

    private static int amountColor(RecyclerView rv, int i) {
        // The selected amount's text is white, so the color shows which amount is chosen.
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tv_withdraw_amount_item_amount)).getCurrentTextColor();
    }

    @Test
    public void centerLoadsAmountsAccountsAndNotes() throws Exception {
        loginAs("13800000001", "123456");
        openCenter();
        // The balance for this user is 25.60.
        waitFor(() -> text(w, R.id.tv_withdraw_balance).equals("25.60"));
        assertEquals("支付宝：xiaoming@example.com", text(w, R.id.tv_withdraw_method_alipay_bind_info));
        assertEquals("未绑定微信", text(w, R.id.tv_withdraw_method_wechat_bind_info));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_withdraw_method_alipay_bind_info).getVisibility());
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        // The first amount item reads 1.
        assertEquals("1", text(rv.getChildAt(0), R.id.tv_withdraw_amount_item_amount));
        int white = w.getColor(R.color.white);
        rv.getChildAt(2).performClick();
        // Tapping item 2 moves the selection: item 2 turns white and item 0 stops being white, so
        // item 0 was selected before.
        waitFor(() -> amountColor(rv, 2) == white && amountColor(rv, 0) != white);
        click(w, R.id.cl_withdraw_method_alipay);
        // Switching the method swaps the notes at once.
        assertEquals(ALIPAY_NOTES, text(w, R.id.tv_withdraw_notes));
    }

    @Test
    public void withdrawTakesTheBalanceAndShowsTheRecord() throws Exception {
        loginAs("13800000001", "123456");
        openCenter();
        // The center and the mine tab show the same balance before the withdrawal.
        waitFor(() -> text(w, R.id.tv_withdraw_balance).equals("25.60") && text(mine, R.id.tv_mine_balance_amount).equals("25.60"));
        ((RecyclerView) w.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        // Item 2 is worth 10, as the result title below shows.
        click(w, R.id.tv_withdraw_confirm);
        waitFor(() -> "提现申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        WithdrawResultActivity result = next(WithdrawResultActivity.class).get();
        assertEquals("成功提现10元", text(result, R.id.tv_withdraw_result_title));
        // Both screens refresh: 25.60 − 10 = 15.60.
        waitFor(() -> text(w, R.id.tv_withdraw_balance).equals("15.60") && text(mine, R.id.tv_mine_balance_amount).equals("15.60"));
        click(result, R.id.tv_withdraw_result_detail);
        WithdrawRecordActivity records = next(WithdrawRecordActivity.class).get();
        RecyclerView rv = records.findViewById(R.id.recycler_view);
        // At least three rows: the new record first, then older ones.
        waitFor(() -> rv.getChildCount() >= 3);
        assertEquals("提现到支付宝（审核中）", text(rv.getChildAt(0), R.id.tv_income_detail_title));
        // The amount shows two decimals even though 10 was chosen.
        assertEquals("10.00", text(rv.getChildAt(0), R.id.tv_income_detail_amount));
        assertEquals("提现到支付宝（已到账）", text(rv.getChildAt(2), R.id.tv_income_detail_title));
        // The action bar's right button and the mine tab's record entry also open the record
        // screen.
        click(w, R.id.tv_action_bar_right);
        next(WithdrawRecordActivity.class);
        mine.findViewById(R.id.tv_mine_withdraw_record).performClick();
        next(WithdrawRecordActivity.class);
    }

    @Test
    public void bindAndChangeAlipayFromTheCenter() throws Exception {
        loginAs("13800000004", "654321");
        openCenter();
        // This user has no withdraw method yet.
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_withdraw_method_unbind).getVisibility());
        click(w, R.id.cl_withdraw_method_alipay);
        // peek leaves the launch queued, so next() still finds it.
        ShadowActivity.IntentForResult add = shadowOf(w).peekNextStartedActivityForResult();
        // Request code 1001 with type "add" is used for the first Alipay account.
        assertEquals(1001, add.requestCode);
        assertEquals("add", add.intent.getStringExtra("type"));
        BindAlipayActivity b = next(BindAlipayActivity.class).get();
        waitFor(() -> text(b, R.id.tv_bind_alipay_notes).equals(ALIPAY_NOTES));
        type(b, R.id.et_bind_alipay_realname, "李强");
        type(b, R.id.et_bind_alipay_account, "aqiang@example.com");
        click(b, R.id.tv_bind_alipay_save);
        // The screen finishes once the account is saved.
        waitFor(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // The OK result makes the center show the new account.
        answer(w, add, b);
        waitFor(() -> text(w, R.id.tv_withdraw_method_alipay_bind_info).equals("支付宝：aqiang@example.com"));
        click(w, R.id.tv_withdraw_method_alipay_change_bind);
        ShadowActivity.IntentForResult change = shadowOf(w).peekNextStartedActivityForResult();
        assertEquals("change", change.intent.getStringExtra("type"));
        BindAlipayActivity c = next(BindAlipayActivity.class).get();
        type(c, R.id.et_bind_alipay_realname, "李强");
        // A phone number is also accepted as an Alipay account.
        type(c, R.id.et_bind_alipay_account, "13700000004");
        click(c, R.id.tv_bind_alipay_save);
        waitFor(c::isFinishing);
        answer(w, change, c);
        waitFor(() -> text(w, R.id.tv_withdraw_method_alipay_bind_info).equals("支付宝：13700000004"));
    }

    @Test
    public void bindWeChatThenChangeItByConfirmWhenNoPhone() throws Exception {
        // This user logged in through WeChat and has no phone.
        loginByWeChat("wx_laozhou");
        openCenter();
        // Tapping the unbound WeChat method starts WeChat auth, and the answer binds 老周.
        click(w, R.id.cl_withdraw_method_wechat);
        weChatAnswers("wx_laozhou");
        waitFor(() -> text(w, R.id.tv_withdraw_method_wechat_bind_info).equals("微信：老周"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_withdraw_method_wechat_bind_info).getVisibility());
        // Selecting Alipay and then WeChat again brings back the WeChat notes.
        click(w, R.id.cl_withdraw_method_alipay);
        click(w, R.id.cl_withdraw_method_wechat);
        assertEquals(WX_NOTES, text(w, R.id.tv_withdraw_notes));
        // With no phone to verify, changing WeChat asks for confirmation in a dialog, and its
        // positive button starts WeChat auth again.
        click(w, R.id.tv_withdraw_method_wechat_change_bind);
        waitFor(() -> dialog(w) != null);
        CommonDialogFragment dialog = dialog(w);
        dialog.getDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        weChatAnswers("wx_newfriend");
        waitFor(() -> text(w, R.id.tv_withdraw_method_wechat_bind_info).equals("微信：新朋友"));
    }

    @Test
    public void changeWeChatThroughSmsVerification() throws Exception {
        // This user has both a phone and a WeChat account bound.
        loginAs("13800000002", "123456");
        openCenter();
        // the bound phone comes with the balance
        waitFor(() -> text(w, R.id.tv_withdraw_method_wechat_bind_info).equals("微信：小红")
                && text(w, R.id.tv_withdraw_balance).equals("3.20"));
        click(w, R.id.tv_withdraw_method_wechat_change_bind);
        // Changing WeChat first asks for phone verification, with request code 1003.
        ShadowActivity.IntentForResult verify = shadowOf(w).peekNextStartedActivityForResult();
        assertEquals(1003, verify.requestCode);
        // The center is paused while the phone screen is in front and resumed before its result
        // arrives, as on a device.
        wc.pause();
        BindPhoneActivity v = next(BindPhoneActivity.class).get();
        // The phone field holds "0002", not the whole number 13800000002.
        assertEquals("0002", text(v, R.id.et_bind_phone_mobile));
        click(v, R.id.tv_bind_phone_send);
        // The backend records the code it would send, and the test types that code in.
        waitFor(() -> backend.lastSms("13800000002") != null);
        type(v, R.id.et_bind_phone_code, backend.lastSms("13800000002"));
        click(v, R.id.tv_bind_phone_confirm);
        // After the code checks out, WeChat auth runs, and its answer binds the new account before
        // the phone screen finishes.
        weChatAnswers("wx_newfriend");
        waitFor(v::isFinishing);
        wc.resume();
        answer(w, verify, v);
        // The center shows this toast when it receives the result.
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(w, R.id.tv_withdraw_method_wechat_bind_info).equals("微信：新朋友"));
    }

    @Test
    public void withdrawalWithNoPhoneBindsOneThenGoesThrough() throws Exception {
        loginByWeChat("wx_laozhou");
        openCenter();
        // Without a phone, a withdrawal is refused with a toast and a dialog.
        click(w, R.id.tv_withdraw_confirm);
        waitFor(() -> dialog(w) != null);
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        dialog(w).getDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(w).peekNextStartedActivityForResult();
        // The dialog's positive button opens the phone screen with request code 1002.
        assertEquals(1002, bind.requestCode);
        BindPhoneActivity p = next(BindPhoneActivity.class).get();
        // This number is bound to the user once the code is confirmed.
        type(p, R.id.et_bind_phone_mobile, "13800000003");
        click(p, R.id.tv_bind_phone_send);
        waitFor(() -> backend.lastSms("13800000003") != null);
        type(p, R.id.et_bind_phone_code, backend.lastSms("13800000003"));
        click(p, R.id.tv_bind_phone_confirm);
        waitFor(p::isFinishing);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        answer(w, bind, p);
        // The retry uses the amount selected on load, the first item, worth 1.
        click(w, R.id.tv_withdraw_confirm);
        waitFor(() -> "提现申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成功提现1元", text(next(WithdrawResultActivity.class).get(), R.id.tv_withdraw_result_title));
    }

    @Test
    public void harmlessMistakesGetTheAppsAnswer() throws Exception {
        loginAs("13800000004", "654321");
        // Built without visible(), so the first confirm runs before any amount has loaded.
        wc = Robolectric.buildActivity(WithdrawActivity.class).create().start().resume();
        w = wc.get();
        click(w, R.id.tv_withdraw_confirm); // before the first load
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
        // Once visible, the center loads; an amount is then selected but no method, since this
        // user has none.
        wc.visible();
        waitFor(() -> w.findViewById(R.id.cl_withdraw_method_wechat).getVisibility() == View.VISIBLE
                && ((RecyclerView) w.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 6);
        click(w, R.id.tv_withdraw_confirm);
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        BindAlipayActivity b = Robolectric.buildActivity(BindAlipayActivity.class, new Intent().putExtra("type", "add")).setup().get();
        // Spaces alone count as no name.
        type(b, R.id.et_bind_alipay_realname, "  ");
        click(b, R.id.tv_bind_alipay_save);
        assertEquals("请输入支付宝实名认证的姓名", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_bind_alipay_realname, "李强");
        click(b, R.id.tv_bind_alipay_save);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        BindPhoneActivity p = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Seven digits are rejected before any code is sent.
        type(p, R.id.et_bind_phone_mobile, "1380000");
        click(p, R.id.tv_bind_phone_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Confirm with no code is rejected.
        click(p, R.id.tv_bind_phone_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // None of these mistakes closes a screen.
        assertFalse(b.isFinishing() || p.isFinishing());
    }

    private static <T> Response<T> await(LiveData<Response<T>> live) throws Exception {
        // A no-op observer makes the LiveData active so its value updates with no lifecycle owner;
        // the observer is never removed.
        live.observeForever(r -> { });
        // Returns the first response whose status is no longer LOADING.
        waitFor(() -> live.getValue().getStatus() != Response.Status.LOADING);
        return live.getValue();
    }

    @Test
    public void repositoryDeliversThroughLiveData() throws Exception {
        loginAs("13800000001", "123456");
        WithdrawRepo repo = DataProvider.getWithdrawRepo();
        Response<List<WithdrawBean>> money = await(repo.reqWithdrawMoney());
        assertTrue(money.success());
        // Six amounts, the last one worth 100.
        assertEquals("100", money.getData().get(5).getAmount());
        // The bound Alipay account's id, 501, is passed below as the method.
        assertEquals("501", await(repo.reqPayType()).getData().getAlipay().getId());
        // 100 is more than the 25.60 balance, so the backend answers with an error, and the same
        // message is also shown as a toast.
        Response<Void> tooMuch = await(repo.reqWithdraw("501", "100", 6));
        assertEquals(Response.Status.ERROR, tooMuch.getStatus());
        assertEquals("余额不足", tooMuch.getMessage());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // 20 is within the balance, so this withdrawal succeeds and becomes the newest record.
        assertTrue(await(repo.reqWithdraw("501", "20", 4)).success());
        // Page 0 with size 1 gives only the newest record, 20.00.
        assertEquals("20.00", await(repo.reqWithdrawRecord(0, 1)).getData().getData().get(0).getAmount());
        // With the token gone, the next request fails with ERROR_TOKEN_INVALID and the app starts
        // the login screen.
        LoginUtils.deleteToken();
        assertEquals(Response.Status.ERROR_TOKEN_INVALID, await(repo.reqPayType()).getStatus());
        assertEquals(LoginActivity.class.getName(), shadowOf((Application) RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
