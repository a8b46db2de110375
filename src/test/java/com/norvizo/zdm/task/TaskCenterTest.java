/*
 * Exercises the task center's newbie and daily task rows under Robolectric, with the same account
 * logged in by open(). Buttons are looked up by row in the two RecyclerViews. Started screens are
 * checked and consumed through started(). Activity results are handed back with the shadow's
 * receiveResult, after which each test waits for the row's button text to change. Task steps that
 * would happen in a page or on another screen are done by sending the request straight to the
 * backend with get().
 */
package com.norvizo.zdm.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.dialog.RedPacketDialogFragment;
import com.norvizo.zdm.ui.commonweb.CommonWebActivity;
import com.norvizo.zdm.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.zdm.ui.inputwxid.InputWxActivity;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.taskcenter.TaskCenterActivity;
import com.norvizo.zdm.ui.top.TopActivity;
import com.norvizo.zdm.util.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TaskCenterTest extends AppTestCase {
    /**
     * Set by open(). btn and dialog read from it, so open() must run first in every test that uses
     * them.
     */
    private TaskCenterActivity center;

    /**
     * A null intent builds the activity without extras. The wait needs newbie row 2 and daily row
     * 1 laid out, the highest rows the tests click.
     */
    private void open(Intent from) throws Exception {
        loginAs("13800000001", "123456");
        center = Robolectric.buildActivity(TaskCenterActivity.class, from).setup().get();
        waitFor(() -> btn(true, 2) != null && btn(false, 1) != null);
    }

    /** The button of a newbie row, or the left button of a daily row. */
    private TextView btn(boolean newbie, int row) {
        // Returns null while the row isn't laid out, so the waits can poll with it.
        RecyclerView.ViewHolder h = ((RecyclerView) center.findViewById(newbie ? R.id.rv_task_center_newbie
                : R.id.rv_task_center_daily)).findViewHolderForAdapterPosition(row);
        return h == null ? null : h.itemView.findViewById(newbie ? R.id.tv_task_center_newbie_btn : R.id.tv_task_center_daily_btn_left);
    }

    private Intent started(Activity a, Class<?> target) {
        // Checks the target and takes the intent off the shadow, so each start is seen once.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void get(String url) throws Exception {
        // Sends a GET with this account's token. The response is closed unread and its status is
        // not checked.
        new OkHttpClient().newCall(new Request.Builder().url(url).header("token", LoginUtils.getToken()).build()).execute().close();
    }

    private DialogFragment dialog(Class<?> type) {
        // Returns the last attached fragment of that class, or null.
        return (DialogFragment) center.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void wxIdTaskIsDoneThenItsRedPacketClaimedOnce() throws Exception {
        open(null);
        assertEquals("新手成长", ((TextView) center.findViewById(R.id.tv_task_center_newbie_title)).getText().toString());
        assertEquals("天天完成", ((TextView) center.findViewById(R.id.tv_task_center_daily_title)).getText().toString());
        assertEquals("去完成", btn(true, 0).getText().toString());
        // The started intent is kept so the result can later be delivered for it.
        btn(true, 0).performClick();
        Intent form = started(center, InputWxActivity.class);
        InputWxActivity wx = Robolectric.buildActivity(InputWxActivity.class, form).setup().get();
        ((EditText) wx.findViewById(R.id.et_input_wx_id)).setText(" xiaoming_wx ");
        wx.findViewById(R.id.tv_input_wx_confirm).performClick();
        waitFor(wx::isFinishing);
        assertEquals("微信号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(wx).getResultCode());
        // Robolectric doesn't route the form's result to the task center by itself, so it is
        // delivered here for the same intent.
        shadowOf(center).receiveResult(form, Activity.RESULT_OK, null);
        // After the result, the row's button turns to the claim text and the red packet dialog
        // opens.
        waitFor(() -> dialog(RedPacketDialogFragment.class) != null && "领取".contentEquals(btn(true, 0).getText()));
        RedPacketDialogFragment packet = (RedPacketDialogFragment) dialog(RedPacketDialogFragment.class);
        assertEquals("0.50", ((TextView) packet.getDialog().findViewById(R.id.tv_red_packet_after_open_amount)).getText().toString());
        // Tapping the coin claims the packet, and the row's button turns to done.
        packet.getDialog().findViewById(R.id.iv_red_packet_before_open_coin).performClick();
        waitFor(() -> "已完成".contentEquals(btn(true, 0).getText()));
        // Advancing the main looper by a second runs the posts delayed that long. After that the
        // opened view must be shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(packet.getDialog().findViewById(R.id.cl_red_packet_after_open).isShown());
        packet.dismiss();
        // claimed once: the finished task's button asks for no second red packet
        btn(true, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(RedPacketDialogFragment.class));
    }

    @Test
    public void emptyWxIdIsRefused() throws Exception {
        // Built with no login and no task center.
        InputWxActivity wx = Robolectric.buildActivity(InputWxActivity.class).setup().get();
        ((EditText) wx.findViewById(R.id.et_input_wx_id)).setText("   ");
        // Spaces alone leave the confirm button disabled.
        assertFalse(wx.findViewById(R.id.tv_input_wx_confirm).isEnabled());
        // performClick still runs a disabled view's click listener, which answers with the toast
        // and leaves the screen open.
        wx.findViewById(R.id.tv_input_wx_confirm).performClick();
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        assertFalse(wx.isFinishing());
    }

    @Test
    public void webAndRankingTasksOpenTheirScreensAndTheListRefreshes() throws Exception {
        open(null);
        btn(true, 1).performClick();
        Intent web = started(center, CommonWebActivity.class);
        assertEquals(1004, web.getIntExtra("type", 0));
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        // the WebView reads the guide page, which does the task
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        get(url);
        // Finishing the page leaves RESULT_OK, which is then handed to the task center by hand.
        page.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(center).receiveResult(web, Activity.RESULT_OK, null);
        waitFor(() -> "领取".contentEquals(btn(true, 1).getText()));
        // Row 2 opens the ranking. Its task is done by the share-url request for article 1 before
        // the ranking's result is returned.
        btn(true, 2).performClick();
        Intent top = started(center, TopActivity.class);
        get(backend.baseUrl() + "api/index/get_share_url?article_id=1"); // an article shared from the ranking
        shadowOf(center).receiveResult(top, Activity.RESULT_OK, null);
        waitFor(() -> "领取".contentEquals(btn(true, 2).getText()));
    }

    @Test
    public void dailyTasksInviteShowRulesIncomeAndGoToHome() throws Exception {
        open(null);
        assertEquals("立即邀请", btn(false, 1).getText().toString());
        btn(false, 1).performClick();
        // Idling commits the invite dialog's fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog(InviteDialogFragment2.class));
        ((RecyclerView) center.findViewById(R.id.rv_task_center_daily)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_task_center_daily_btn_right).performClick();
        // Row 1's right button opens the recruit rules page, and row 0's right button opens the
        // income detail.
        assertTrue(started(center, CommonWebActivity.class).getStringExtra("url").contains("page/member_recruit_rule"));
        ((RecyclerView) center.findViewById(R.id.rv_task_center_daily)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_task_center_daily_btn_right).performClick();
        started(center, IncomeDetailActivity.class);
        center.findViewById(R.id.tv_task_center_newbie_common_problem).performClick();
        assertTrue(started(center, CommonWebActivity.class).getStringExtra("url").contains("page/faq"));
        // 去分享 closes the task center and brings Main back to its home tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_main_team)).setChecked(true);
        // Main is moved off its home tab first, so the final check shows the click moved it back.
        assertFalse(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertEquals("去分享", btn(false, 0).getText().toString());
        // Row 0's left button must finish the task center and check Main's home tab.
        btn(false, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(center.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }
}
