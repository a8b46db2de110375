/*
 * Drives the team tab of the main screen through Robolectric against the local backend server.
 * Each test logs in or stays logged out, builds a fresh MainActivity, taps the team tab, and waits
 * on the views while the app loads data in the background. Tests change the backend's data with
 * edit and then pull to refresh, so the assertions check that the screen follows the new data. The
 * helpers share the main and team fields that teamTab sets, so teamTab must run before clip,
 * shown, sheet or any started-activity check.
 */
package com.norvizo.zdm.team;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.FriendBean;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.dialog.ThirdAppDialogFragment;
import com.norvizo.zdm.ui.commonweb.CommonWebActivity;
import com.norvizo.zdm.ui.invite.InviteActivity;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.mainteammember.TeamMemberFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Team tab (Main tab 2) and its invite sheet, against the backend stand-in. */
public class TeamTest extends AppTestCase {

    /**
     * Set by teamTab on every call; clip, shown and the started-activity checks all read this
     * latest activity.
     */
    private MainActivity main;
    /**
     * The TeamMemberFragment of the latest main activity; shown also searches its child fragments,
     * so dialogs added through the tab's own fragment manager are found too.
     */
    private Fragment team;

    /** Opens Main and taps the team tab, as the user does. */
    private View teamTab() {
        // A new activity on each call, so a call made after loginAs builds the tab for that user,
        // as friendsNeedLoginThenPage relies on.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_team).performClick();
        // Runs the queued tab-switch transaction so the fragment is attached and has a view before
        // the search below.
        shadowOf(main.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TeamMemberFragment) team = f;
        return team.getView();
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // Returns null when no view has the id; a view that has it must be a TextView or the cast
        // throws. View.findViewById also matches root itself, so a TextView can serve as its own
        // root, as the friend-row checks do.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<FriendBean.ListBean.DataBean> rows(View root) {
        // Reads the adapter's data items, not the bound child views, so rows that are not laid out
        // are counted too.
        BaseQuickAdapter<FriendBean.ListBean.DataBean, ?> a = (BaseQuickAdapter<FriendBean.ListBean.DataBean, ?>) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter();
        List<FriendBean.ListBean.DataBean> l = new ArrayList<>();
        // Walks positions from 0 and stops at the first position whose item is null.
        for (int i = 0; a.getItem(i) != null; i++) l.add(a.getItem(i));
        return l;
    }

    private static List<String> names(View root) {
        List<String> l = new ArrayList<>();
        // Each row becomes "type:name"; a friend row of type 2 named 小红 gives "2:小红", and a row
        // with no name gives "4:null".
        for (FriendBean.ListBean.DataBean d : rows(root)) l.add(d.getItemType() + ":" + d.getName());
        return l;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> l = new ArrayList<>();
        root.findViewsWithText(l, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is checked for being shown; FIND_VIEWS_WITH_TEXT matches any view
        // whose text contains the string, ignoring case.
        return !l.isEmpty() && l.get(0).isShown();
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing has been copied; otherwise the text of the first item of the current
        // clip.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    private <T> T shown(Class<T> type) {
        // Activity-level fragments are searched before the tab's child fragments and the first
        // instance of the type wins; null means none is attached.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        all.addAll(team.getChildFragmentManager().getFragments());
        for (Fragment f : all) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void contributionTotalsAndPullToRefresh() throws Exception {
        loginAs("13800000001", "123456");
        View v = teamTab();
        // The totals arrive asynchronously; once the total reads 0.25, the today and yesterday
        // figures from the same load are checked directly.
        waitFor(() -> "0.25".equals(text(v, R.id.tv_team_member_contribution_total_amount)));
        assertEquals("0.08", text(v, R.id.tv_team_member_contribution_today_amount));
        assertEquals("0.12", text(v, R.id.tv_team_member_contribution_yestertoday_amount));
        // a new contribution today shows after a pull to refresh, and the spinner stops
        JsonObject bill = new JsonObject();
        bill.addProperty("user", 1);
        bill.addProperty("type", 3);
        bill.addProperty("amount", "1.50");
        bill.addProperty("from", 2);
        // Dated today at one second past midnight, so it counts toward today's contribution as
        // well as the total.
        bill.addProperty("created_at", java.time.LocalDate.now() + " 00:00:01");
        // Nothing on screen changes until the next load.
        edit(db -> db.getAsJsonArray("bills").add(bill));
        SmartRefreshLayout srl = v.findViewById(R.id.smartRefreshLayout);
        srl.autoRefresh();
        // Worked numbers: today is 0.08 + 1.50 = 1.58 and the total is 0.25 + 1.50 = 1.75. The
        // wait also requires the spinner to stop, so a refresh that never finishes fails the test.
        waitFor(() -> "1.58".equals(text(v, R.id.tv_team_member_contribution_today_amount)) && !srl.isRefreshing());
        assertEquals("1.75", text(v, R.id.tv_team_member_contribution_total_amount));
    }

    @Test
    public void bannerActions() throws Exception {
        loginAs("13800000001", "123456");
        View v = teamTab();
        // The banner's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
        // The three banner items come from the backend. The indices used below pick them in order:
        // 0 opens a web page, 1 switches to the home tab, 2 opens the invite sheet.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // 1001: web page
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        // getNextStartedActivity takes the intent off the queue, so later checks see only later
        // launches.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is built on the backend's base URL, so it follows whatever port the server
        // got.
        assertEquals(backend.baseUrl() + "page/member_recruit_rule", web.getStringExtra("url"));
        // 1003: the invite sheet
        assertNotNull(sheet(v));
        // 1002 with "1001": the home tab
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        // Runs the tab-switch transaction before checking that the team fragment is hidden.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(team.isHidden());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void inviteThroughWeChat() throws Exception {
        loginAs("13800000001", "123456");
        View v = teamTab();
        // chat: the share reaches WeChat, which the test device lacks
        v.findViewById(R.id.tv_invite_wx_friends).performClick();
        // The toast comes after the share attempt runs, hence the wait.
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // moments: with third-party apps configured the dialog comes first
        JsonObject app = new JsonObject();
        app.addProperty("name", "转发助手");
        // One app is added to the Android moments list of the third-party app settings.
        edit(db -> db.getAsJsonObject("third_application").getAsJsonObject("android").getAsJsonArray("circle").add(app));
        v.findViewById(R.id.tv_invite_wx_moments).performClick();
        waitFor(() -> shown(ThirdAppDialogFragment.class) != null);
        // an empty share text is refused
        ShadowToast.reset();
        edit(db -> {
            // Both title and description are blanked, so the share has no text at all.
            db.getAsJsonObject("invite").addProperty("invite_title", "");
            db.getAsJsonObject("invite").addProperty("invite_desc", "");
        });
        v.findViewById(R.id.tv_invite_wx_friends).performClick();
        waitFor(() -> "不可以分享空消息!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void copyLinkAndQrCode() throws Exception {
        loginAs("13800000001", "123456");
        View v = teamTab();
        v.findViewById(R.id.tv_invite_link).performClick();
        waitFor(() -> shown(CommonDialogFragment2.class) != null);
        // The copied text carries the invite code twice: once in the message and once as the code
        // query of the invite page URL.
        assertEquals("我在转发文章赚零花钱，邀请码 ZDM1，点击加入：" + backend.baseUrl() + "page/invite?code=ZDM1", clip());
        // The positive button goes on to WeChat, which the device lacks, so the install toast
        // shows at once.
        shown(CommonDialogFragment2.class).getDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.tv_invite_qrcode).performClick();
        // The QR code button opens InviteActivity directly, with no dialog.
        assertEquals(InviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the banner's invite item (action 1003), which opens the invite sheet. */
    private android.app.Dialog sheet(View v) throws Exception {
        // The same banner lookup as bannerActions; item index 2 is the invite action.
        ViewPager pager = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        shadowOf(main.getMainLooper()).idle();
        // Each call taps the banner again and returns the dialog of the first
        // InviteDialogFragment2 found, which is why inviteSheet reopens the sheet before each
        // button.
        return shown(InviteDialogFragment2.class).getDialog();
    }

    @Test
    public void inviteSheet() throws Exception {
        loginAs("13800000001", "123456");
        View v = teamTab();
        sheet(v).findViewById(R.id.tv_invite_link).performClick();
        waitFor(() -> shown(CommonDialogFragment2.class) != null);
        // Only the code is checked here; copyLinkAndQrCode checks the full copied text.
        assertTrue(clip().contains("ZDM1"));
        sheet(v).findViewById(R.id.tv_invite_wx_moments).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        sheet(v).findViewById(R.id.tv_invite_qrcode).performClick();
        assertEquals(InviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        sheet(v).findViewById(R.id.tv_invite_cancel).performClick();
        shadowOf(main.getMainLooper()).idle();
        // After cancel and a looper idle, no invite sheet fragment remains attached.
        assertNull(shown(InviteDialogFragment2.class));
    }

    @Test
    public void makeMoneyTipsAndClosedRow() throws Exception {
        // With no loginAs call, the tab loads as a logged-out user.
        View v = teamTab();
        // One row of item type 0 that carries the tips image path from the backend.
        waitFor(() -> rows(v).size() == 1);
        assertEquals(0, rows(v).get(0).getItemType());
        assertEquals(backend.baseUrl() + "img/money_skill.png", rows(v).get(0).getPath());
        // is_show is set to the string "0", the form the settings hold it in.
        edit(db -> db.getAsJsonObject("settings").getAsJsonObject("make_money_setting").addProperty("is_show", "0"));
        ((SmartRefreshLayout) v.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // After the refresh, the tips row is replaced by a single row of item type 4.
        waitFor(() -> rows(v).size() == 1 && rows(v).get(0).getItemType() == 4);
        ((RecyclerView) v.findViewById(R.id.recyclerView)).scrollToPosition(1);
        // Waits for the closed text to be on screen, not merely in the view tree.
        waitFor(() -> shows(v, "暂未开放"));
    }

    @Test
    public void friendsNeedLoginThenPage() throws Exception {
        View v = teamTab();
        // Logged out, the friends tab starts the login screen instead of loading friends, and the
        // totals stay at 0.00.
        v.findViewById(R.id.tv_team_member_tab_friends).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0.00", text(v, R.id.tv_team_member_contribution_total_amount));

        loginAs("13800000001", "123456");
        // Worked count: ids 6 to 10 add five friends of user 1 to the two already there, seven in
        // all. The first page shows six, and the seventh needs a second page.
        for (int i = 6; i <= 10; i++) { // 7 friends: two pages of 6
            JsonObject u = new JsonObject();
            u.addProperty("id", i);
            u.addProperty("name", "友" + i);
            // The no field is "10000" followed by the id, so id 6 gives "100006".
            u.addProperty("no", "10000" + i);
            u.addProperty("inviter", 1);
            u.addProperty("joined", "2024-01-01 00:00:00");
            // edit runs once per friend; the lambda captures that iteration's object.
            edit(db -> db.getAsJsonArray("users").add(u));
        }
        // A fresh main activity, so the tab is built for the logged-in user.
        View w = teamTab();
        w.findViewById(R.id.tv_team_member_tab_friends).performClick();
        waitFor(() -> names(w).size() == 6);
        // The existing friends come first, then the added ones in id order.
        assertEquals("[2:小红, 2:老周, 2:友6, 2:友7, 2:友8, 2:友9]", names(w).toString());
        RecyclerView rv = w.findViewById(R.id.recyclerView);
        offline(() -> { // the second page fails while the network is down; a tap on the footer asks for it again
            // Scrolling to the last position, the footer, triggers the request for the second
            // page.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            waitFor(() -> shows(w, "加载失败，点击重试"));
        });
        // Once the network is back, tapping the footer retries the same second page.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        waitFor(() -> names(w).size() == 7);
        // The seventh friend, id 10, ends the list.
        assertEquals("2:友10", names(w).get(6));
        rv.scrollToPosition(1);
        // Scrolling back and idling lets row 0 be bound, so getViewByPosition finds its views.
        shadowOf(main.getMainLooper()).idle();
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals("小红", text(a.getViewByPosition(0, R.id.tv_team_member_item_nickname), R.id.tv_team_member_item_nickname));
        // The ID label puts "ID：" before the user's no.
        assertEquals("ID：100002", text(a.getViewByPosition(0, R.id.tv_team_member_item_id), R.id.tv_team_member_item_id));
        assertEquals("0.13", text(a.getViewByPosition(0, R.id.tv_team_member_item_contribution_amount), R.id.tv_team_member_item_contribution_amount));
        // friends hidden by the backend: the closed row
        edit(db -> db.getAsJsonObject("settings").getAsJsonObject("make_money_setting").addProperty("is_show_friends", "0"));
        // The callable is taken before the two pulls below and must answer true after them.
        Callable<Boolean> told = inStep(rv);
        // Each of the two pulls must stop its spinner and leave the single closed row, so a
        // repeated refresh does not add a second one.
        for (int pull = 0; pull < 2; pull++) {
            ((SmartRefreshLayout) w.findViewById(R.id.smartRefreshLayout)).autoRefresh();
            waitFor(() -> !((SmartRefreshLayout) w.findViewById(R.id.smartRefreshLayout)).isRefreshing());
            // One row of item type 4 with no name.
            assertEquals("[4:null]", names(w).toString());
        }
        assertTrue(told.call());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The same closed text as the tips row shows, once the list is scrolled to the end.
        waitFor(() -> shows(w, "暂未开放"));
    }
}
