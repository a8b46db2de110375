/*
 * Drives the Mine tab of the main screen under Robolectric, against the backend at
 * backend.baseUrl(). Each test logs the same account in through mine(), then clicks views and
 * reads TextViews. Backend state is changed or checked with plain OkHttp requests, as in
 * friendReads and the logout check. Screens the tab starts are taken from the activity's shadow
 * and built with next(). Income figures are compared as exact strings, so each read, refresh and
 * withdrawal must move them by a known step.
 */
package com.norvizo.zdm.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.ui.changepwd.ChangePwdActivity;
import com.norvizo.zdm.ui.commonweb.CommonWebActivity;
import com.norvizo.zdm.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.mainmine2.MineFragment2;
import com.norvizo.zdm.ui.myinfo.MyInfoActivity;
import com.norvizo.zdm.ui.settings.SettingsActivity;
import com.norvizo.zdm.ui.trendchart.TrendChartActivity;
import com.norvizo.zdm.ui.withdraw.WithdrawActivity;
import com.norvizo.zdm.ui.withdrawrecord.WithdrawRecordActivity;
import com.norvizo.zdm.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The Mine tab: profile and income, invite code, logout, its rows and customer service. */
public class MineTest extends AppTestCase {
    /**
     * Set by mine(). The tests click tabs on it and take the screens it starts from its shadow, so
     * mine() has to run before anything uses it.
     */
    MainActivity main;

    /** Logs 小明 in, opens Main and taps the Mine tab; returns the tab's view once the income and the home poster show. */
    View mine() throws Exception {
        loginAs("13800000001", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_mine).performClick();
        // The tab's fragment is found by type among the attached fragments. findFirst().get()
        // throws if the click didn't add it, so the test fails here rather than later on a null
        // view.
        View v = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get().getView();
        // the home tab's poster loads alongside: a later one would cover the dialogs the tests open
        waitFor(() -> text(v, R.id.tv_mine_id).length() > 0
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.iv_poster) != null));
        return v;
    }

    /**
     * A missing id, or a view that isn't a TextView, fails with an exception rather than an
     * assertion.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen that the activity started last, started in turn. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the recorded intent off the shadow, so the next call sees the following start. A
        // click that started nothing gives null and fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent the app sent, so the extras it receives are the
        // app's own.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A friend, not logged in, reads an article from 小明's share (the backend pays him its price for each read). */
    static void friendReads(int article, int times) throws Exception {
        friendReads("100001", article, times);
    }

    /** The same from the share of the user with that number (his inviter gets a contribution for each read). */
    static void friendReads(String sharer, int article, int times) throws Exception {
        // One GET per read, sent outside the app. A times of zero sends nothing.
        for (int i = 0; i < times; i++) {
            // The sharer goes in the from parameter and the article in article_id, concatenated
            // into the URL as they are.
            Request request = new Request.Builder().url(backend.baseUrl() + "page/article?from=" + sharer + "&article_id=" + article).build();
            // Try-with-resources closes each response so its connection is released. A non-2xx
            // answer fails the test at the first such read.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertTrue(response.isSuccessful());
            }
        }
    }

    /**
     * Starts the layout's pull-to-refresh without a touch gesture. The callers then wait for the
     * figures to change.
     */
    static void pull(View root) {
        ((SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout)).autoRefresh();
    }

    @Test
    public void profileAndIncomeShowAndRefresh() throws Exception {
        View v = mine();
        assertEquals("小明", text(v, R.id.tv_mine_nickname));
        assertEquals("ID：100001", text(v, R.id.tv_mine_id));
        assertEquals("邀请码：ZDM1", text(v, R.id.tv_mine_invite_code));
        assertEquals("7.55", text(v, R.id.tv_mine_total_income_amount));
        assertEquals("4.08", text(v, R.id.tv_mine_today_income_amount));
        assertEquals("3.32", text(v, R.id.tv_mine_yestertoday_income_amount));
        assertEquals("25.60", text(v, R.id.tv_mine_balance_amount));
        // The change-password row shows for this account, and rowsOpenTheirScreens clicks its
        // button.
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_change_password).getVisibility());
        // pulled down
        friendReads(1, 1);
        pull(v);
        // The new values appear only after the refresh's request returns, hence the wait rather
        // than a direct assert.
        waitFor(() -> text(v, R.id.tv_mine_balance_amount).equals("25.80"));
        assertEquals("4.28", text(v, R.id.tv_mine_today_income_amount));
        // the tab chosen again
        friendReads(1, 1);
        // Switching away and back must reload the figures without a pull. The second read takes
        // the balance from 25.80 to 26.00.
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> text(v, R.id.tv_mine_balance_amount).equals("26.00"));
        // after a withdrawal of the preselected 1 yuan to the bound Alipay
        v.findViewById(R.id.tv_mine_withdraw).performClick();
        // The withdraw screen shows the same 26.00. The wait also needs its six amount options and
        // the payout method row before confirming.
        WithdrawActivity w = next(main, WithdrawActivity.class);
        RecyclerView amounts = w.findViewById(R.id.recyclerView);
        waitFor(() -> text(w.getWindow().getDecorView(), R.id.tv_withdraw_balance).equals("26.00")
                && amounts.getAdapter().getItemCount() == 6
                && w.findViewById(R.id.cl_withdraw_method_alipay).getVisibility() == View.VISIBLE);
        // Confirming sends the preselected amount, and the Mine tab's balance follows: 26.00 less
        // 1 is 25.00.
        w.findViewById(R.id.tv_withdraw_confirm).performClick();
        waitFor(() -> text(v, R.id.tv_mine_balance_amount).equals("25.00"));
    }

    @Test
    public void copiesTheInviteCode() throws Exception {
        View v = mine();
        // The clipboard must get the bare code, without the label prefix the TextView shows.
        v.findViewById(R.id.tv_mine_invite_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZDM1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOutAfterTheConfirmation() throws Exception {
        View v = mine();
        // Kept before logging out so the old token can be checked against the backend afterwards.
        String token = LoginUtils.getToken();
        v.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("确定退出登录？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_title)).getText().toString());
        // The cancel button first: both the login and the main screen must survive it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_negative).performClick();
        waitFor(() -> true);
        assertTrue(LoginUtils.isLogin());
        assertFalse(main.isFinishing());

        // This opens a second dialog, and getLatestDialog now returns it rather than the cancelled
        // one.
        v.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        // Confirming finishes Main, clears the local login and starts the login screen, which
        // next() then takes and checks.
        waitFor(() -> main.isFinishing());
        assertFalse(LoginUtils.isLogin());
        next(main, LoginActivity.class);
        // the backend ended the session too
        Request request = new Request.Builder().url(backend.baseUrl() + "api/auth/user_info").header("token", token).build();
        // The old token must now get 401 from user_info, so the session has ended on the server
        // and not only in the app.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(401, response.code());
        }
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        View v = mine();
        // rows and screens are parallel arrays of twelve: the click at index i must start
        // screens[i]. A row added to one array needs its screen at the same index in the other.
        int[] rows = {R.id.btn_change_password, R.id.tv_mine_withdraw, R.id.tv_mine_balance_amount, R.id.layout_mine_total_income_amount,
                R.id.tv_mine_income_detail, R.id.layout_mine_today_income, R.id.layout_mine_yestertoday_income,
                R.id.tv_mine_withdraw_record, R.id.tv_mine_income_trend, R.id.tv_mine_faq, R.id.tv_mine_settings, R.id.iv_mine_avatar};
        Class<?>[] screens = {ChangePwdActivity.class, WithdrawActivity.class, WithdrawActivity.class, WithdrawActivity.class,
                IncomeDetailActivity.class, IncomeDetailActivity.class, IncomeDetailActivity.class,
                WithdrawRecordActivity.class, TrendChartActivity.class, CommonWebActivity.class, SettingsActivity.class, MyInfoActivity.class};
        // next() takes each click's intent before the following click, so intents never pile up in
        // the shadow.
        for (int i = 0; i < rows.length; i++) {
            v.findViewById(rows[i]).performClick();
            Activity screen = next(main, screens[i].asSubclass(Activity.class));
            waitFor(() -> true);
            // Index 0 (change password) and index 10 (settings) both carry the account's number in
            // the mobile extra.
            if (i == 0 || i == 10) assertEquals("13800000001", screen.getIntent().getStringExtra("mobile"));
            // Index 9, the FAQ row, must open the web screen on the backend's faq page.
            if (i == 9) assertEquals(backend.baseUrl() + "page/faq", screen.getIntent().getStringExtra("url"));
        }
    }

    @Test
    public void customerServiceOpensAfterTheStoragePermission() throws Exception {
        View v = mine();
        // Without storage permission the click only requests it and shows no toast.
        v.findViewById(R.id.tv_mine_customer_service).performClick();
        // Only the first requested permission is checked, and only by substring.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions[0].contains("STORAGE"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Once both storage permissions are granted, the next click goes past the request and
        // shows the unavailable toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        v.findViewById(R.id.tv_mine_customer_service).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
