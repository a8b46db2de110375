/*
 * Checks the main screen and its Home tab against the backend, including states the plain seed
 * cannot produce. reseed restarts the backend on its port from the seed file with text replaced,
 * and stopBackend takes it down; both set the reseeded flag, so the After hook restores the plain
 * seed before the next test. The static helpers pop started screens, wait for dialogs, find
 * fragments by class and click while draining the main looper. The tests build Main and its
 * sub-screens by hand from the intents they start and assert on tabs, lists, dialogs and stored
 * state.
 */
package com.norvizo.zdm.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.R;
import com.norvizo.zdm.db.ReadArticleDbHelper;
import com.norvizo.zdm.ui.articlelist.ArticleListAdapter;
import com.norvizo.zdm.ui.articlelist.ArticleListFragment;
import com.norvizo.zdm.ui.commonweb.CommonWebActivity;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.mainhome.HomeFragment;
import com.norvizo.zdm.ui.mainmine2.MineFragment2;
import com.norvizo.zdm.ui.mainteammember.TeamMemberFragment;
import com.norvizo.zdm.ui.mainvideo.VideoFragment;
import com.norvizo.zdm.ui.mymessage.MyMessageActivity;
import com.norvizo.zdm.ui.newsdetail.NewsDetailActivity;
import com.norvizo.zdm.ui.signin.SignInActivity;
import com.norvizo.zdm.ui.taskcenter.TaskCenterActivity;
import com.norvizo.zdm.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

/** Issue 7: the main screen, its push targets and update check, Home and its article lists. */
public class MainHomeTest extends AppTestCase {
    /**
     * Static, so it is shared by every test instance; it is true while the backend serves
     * something other than the plain seed or is down.
     */
    private static boolean reseeded;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Restarts the backend on its port from the seed with each pair of texts replaced (none: the seed as it is). */
    static void reseed(String... replace) throws Exception {
        // Restarting on the same port means addresses built before the restart still reach the
        // backend.
        int port = backend.port();
        backend.stop();
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend.json")), UTF_8);
        // Arguments come in search and replacement pairs, replace[0] becoming replace[1] and so
        // on; an odd count fails with an index error on the last search.
        for (int i = 0; i < replace.length; i += 2) {
            // A search text missing from the seed fails the test with that text as the message, so
            // a changed seed cannot let a replacement go unmade.
            assertTrue(replace[i], seed.contains(replace[i]));
            // String.replace changes every occurrence, and an empty replacement deletes the text,
            // which is how the channel test drops three channels.
            seed = seed.replace(replace[i], replace[i + 1]);
        }
        // The edited seed goes to a new temp file, so the seed file on disk is never changed.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.getBytes(UTF_8));
        backend = BackendServer.start(port, file);
        // Only a reseed with replacements marks the seed as changed; the plain reseed run from
        // restoreSeed clears the flag.
        reseeded = replace.length > 0;
    }

    /** Takes the backend down, as a lost network would; the test's end brings it back. */
    static void stopBackend() {
        backend.stop();
        // Setting the flag makes restoreSeed start the backend again after the test even though
        // nothing was replaced.
        reseeded = true;
    }

    @After
    public void restoreSeed() throws Exception {
        if (reseeded) reseed();
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // Returns the first fragment of that class the manager holds, or null; nested fragments
        // are reached by passing a child manager.
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /** The next screen started (null: one of WeChat's), waited for since shares start it off the main thread. */
    static Intent next(Class<?> cls) throws Exception {
        Intent[] i = new Intent[1];
        // The one-slot array lets the lambda hand out the intent it popped; each call removes one
        // intent from the application's queue.
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // With cls null only the package is checked, against WeChat's com.tencent.mm; otherwise
        // the full class name must match, so a different screen started first fails here.
        assertEquals(cls == null ? "com.tencent.mm" : cls.getName(), cls == null ? i[0].getComponent().getPackageName() : i[0].getComponent().getClassName());
        return i[0];
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The alert dialog showing with this message, or null. */
    static AlertDialog alert(String message) {
        // Only a showing AlertDialog whose standard message view holds exactly this text counts;
        // dialogs without a message view are skipped before any text is read.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof AlertDialog && d.findViewById(android.R.id.message) != null
                    && message.equals(text(d.findViewById(android.R.id.message)))) return (AlertDialog) d;
        return null;
    }

    /** Waits for the latest dialog to show a view of this id. */
    static Dialog dialogWith(int viewId) throws Exception {
        Dialog[] d = new Dialog[1];
        // Only the latest dialog is checked, so an older dialog holding the view does not count
        // once another has been shown after it.
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(viewId) != null);
        return d[0];
    }

    /** Taps a view as a user would and lets the main thread run what the tap posted. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of Home's first channel page, "推荐". */
    private static View firstPage(MainActivity a) {
        // Finds HomeFragment on Main, then the first ArticleListFragment among its child
        // fragments; either lookup coming back null ends in a NullPointerException.
        return fragment(fragment(a.getSupportFragmentManager(), HomeFragment.class).getChildFragmentManager(), ArticleListFragment.class).getView();
    }

    private MainActivity main() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once Home has filled its channel tabs, so callers start after the channel
        // list has loaded.
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() > 0);
        return a;
    }

    @Test
    public void tabsSwitchAndSecondBackExits() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity a = main();
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment home = fragment(fm, HomeFragment.class);
        // Each tab tap shows its own fragment and hides the one shown before it.
        click(a.findViewById(R.id.rb_main_video));
        assertTrue(home.isHidden());
        assertFalse(fragment(fm, VideoFragment.class).isHidden());
        click(a.findViewById(R.id.rb_main_team));
        assertFalse(fragment(fm, TeamMemberFragment.class).isHidden());
        click(a.findViewById(R.id.rb_main_mine));
        assertFalse(fragment(fm, MineFragment2.class).isHidden());
        assertTrue(fragment(fm, TeamMemberFragment.class).isHidden());
        click(a.findViewById(R.id.rb_home));
        assertFalse(home.isHidden());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and keeps Main open; the second one finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());

        // the Team tab follows its stored switch
        app.getSharedPreferences("app_storage", 0).edit().putInt("KEY_HOME_TEAM_ENABLE", 0).commit();
        // commit() writes synchronously, so the Main built right after already reads 0 and hides
        // the Team button.
        assertEquals(View.GONE, main().findViewById(R.id.rb_main_team).getVisibility());
    }

    @Test
    public void pushTapOpensItsTarget() throws Exception {
        loginAs("13800000001", "123456");
        String url = backend.baseUrl() + "page/article?article_id=3";
        // The broadcast is limited to this package and carries the push extras as JSON;
        // target_page 1 with an article id and URL leads to that article.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"target_page\":1,\"article_id\":3,\"url\":\"" + url + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts Main, and Main built from that intent opens the article detail with
        // the id and URL taken from the JSON.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        Intent news = next(NewsDetailActivity.class);
        assertEquals(3, news.getIntExtra("article_id", 0));
        assertEquals(url, news.getStringExtra("url"));

        // a tap while the main screen is open arrives as a new intent: "my messages", second tab
        c.newIntent(new Intent().putExtra("from", 1001).putExtra("notification_extras", "{\"target_page\":4}"));
        // target_page 4 opens the messages screen on tab index 1.
        assertEquals(1, next(MyMessageActivity.class).getIntExtra("tab", 0));

        // logged out, the login screen gets the extras and hands them on
        LoginUtils.deleteToken();
        // Without a token the same kind of tap goes to Login, which is started with from=1001.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"target_page\":3}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1001, next(LoginActivity.class).getIntExtra("from", 0));
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // Three replacements: a higher version name and number, new release notes, and a download
        // path in place of the empty one.
        reseed("\"android_version_name\":\"1.0.0\",\"android_version_number\":\"1\"",
                "\"android_version_name\":\"1.1.0\",\"android_version_number\":\"2\"",
                "当前已是最新版本", "修复了已知问题", "\"android_path\":\"\"", "\"android_path\":\"{base}img/zdm.png\"");
        ((MyApplication) app).refreshUpdateInfo(); // as a login does: the check asks the reseeded backend
        main();
        waitFor(() -> alert("修复了已知问题") != null);
        click(alert("修复了已知问题").getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> alert("是否立即安装？") != null);
        // The downloaded file is named after the new version name, zdm_1.1.0.apk in the cache's
        // update folder, and must not be empty.
        File apk = new File(new File(app.getCacheDir(), "update"), "zdm_1.1.0.apk");
        assertTrue(apk.length() > 0);
        click(alert("是否立即安装？").getButton(DialogInterface.BUTTON_POSITIVE));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void homeChannelsPosterSignInAndRedPacket() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity a = main();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Slices the string two characters at a time: i=0 gives 推荐, i=1 热点, i=2 健康 and i=3 生活, the
        // expected tab titles in order.
        for (int i = 0; i < 4; i++) assertEquals("推荐热点健康生活".substring(2 * i, 2 * i + 2), text(tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)));

        // the activity poster opens its web page
        Dialog poster = dialogWith(R.id.iv_poster);
        // Tapping the poster opens its web page with the sign-in rule URL and title, and closes
        // the poster.
        click(poster.findViewById(R.id.iv_poster));
        Intent web = next(CommonWebActivity.class);
        assertEquals("签到领现金", web.getStringExtra("title"));
        assertEquals(backend.baseUrl() + "page/sign_in_rule", web.getStringExtra("url"));
        assertFalse(poster.isShowing());

        // The sign-in entry starts SignInActivity; next() only checks the class.
        click(a.findViewById(R.id.tv_home_sign_in));
        next(SignInActivity.class);

        // the red packet opens the task center, whose "去分享" brings the home tab back
        click(a.findViewById(R.id.iv_home_get_red_packet));
        Intent taskCenter = next(TaskCenterActivity.class);
        // Switching to Video before the task center acts makes the return to Home visible in the
        // hidden states checked below.
        click(a.findViewById(R.id.rb_main_video));
        // The task center is built from the intent Home started, while Main is still alive.
        TaskCenterActivity tc = Robolectric.buildActivity(TaskCenterActivity.class, taskCenter).setup().get();
        RecyclerView daily = tc.findViewById(R.id.rv_task_center_daily);
        // Both daily tasks must be listed and the first row laid out, since its button is read
        // from that row's view holder.
        waitFor(() -> daily.getAdapter().getItemCount() == 2 && daily.findViewHolderForAdapterPosition(0) != null);
        TextView share = daily.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_center_daily_btn_left);
        assertEquals("去分享", text(share));
        click(share);
        assertFalse(fragment(a.getSupportFragmentManager(), HomeFragment.class).isHidden());
        assertTrue(fragment(a.getSupportFragmentManager(), VideoFragment.class).isHidden());
    }

    @Test
    public void homeShowsEmptyAndErrorViewsAndRetries() throws Exception {
        // With the three channel entries deleted from the seed, Home shows a single 暂无数据 view in
        // its abnormal container.
        reseed("{\"id\":1,\"name\":\"热点\",\"articles_type\":1},", "", "{\"id\":2,\"name\":\"健康\",\"articles_type\":1},", "",
                "{\"id\":3,\"name\":\"生活\",\"articles_type\":1},", "");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup abnormal = a.findViewById(R.id.fl_abnormal_container);
        waitFor(() -> abnormal.getChildCount() == 1 && "暂无数据".equals(text(abnormal.getChildAt(0))));

        // With the backend down, a new Main shows the error view instead; once the plain seed is
        // back, tapping it retries and Home fills its four tabs and shows its content.
        stopBackend();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = a.findViewById(R.id.fl_abnormal_container);
        waitFor(() -> error.findViewById(R.id.tv_error) != null);
        reseed();
        click(error.findViewById(R.id.tv_error));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_home_content).getVisibility());
    }

    @Test
    public void articleListRefreshesLoadsMoreAndMarksRead() throws Exception {
        MainActivity a = main();
        RecyclerView rv = firstPage(a).findViewById(R.id.recyclerView);
        // At least six articles must be bound before the list is scrolled.
        waitFor(() -> rv.getAdapter().getItemCount() >= 6);
        // each article of the channel once, in order, to the end; the same after a pull to refresh
        scrollToTheEnd(rv);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12]", ids(rv));
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        // The first item object is kept so the wait can tell, by identity, when the refresh has
        // replaced the list.
        Object first = ((ArticleListAdapter) rv.getAdapter()).getItem(0);
        srl.autoRefresh();
        waitFor(() -> !srl.isRefreshing() && ((ArticleListAdapter) rv.getAdapter()).getItem(0) != first);
        scrollToTheEnd(rv);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12]", ids(rv));
        // Scrolling back to the top lays out row 0 again, and idling lets that layout run before
        // its view holder is read.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已转发1.0万次", text(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_article_list_share)));
        // Opening the first article passes its id and share price to the detail screen and records
        // it as read in ReadArticleDbHelper.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent news = next(NewsDetailActivity.class);
        assertEquals(1, news.getIntExtra("article_id", 0));
        assertEquals("2", news.getStringExtra("sharePrice"));
        assertTrue(new ReadArticleDbHelper(app).getReadArticleList().contains(1));
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_article_list_title);
        // After idling, the row's title shows color_999999, marking the article as read.
        assertEquals(app.getColor(R.color.color_999999), title.getCurrentTextColor());
    }

    @Test
    public void articleListRecoversFromAFailedRefreshAndLoadMore() throws Exception {
        MainActivity a = main();
        View page = firstPage(a);
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        SmartRefreshLayout srl = page.findViewById(R.id.smartRefreshLayout);
        // Seven items are six articles plus the load-more footer, and the first refresh must be
        // over before the failing one starts.
        waitFor(() -> rv.getAdapter().getItemCount() == 7 && !srl.isRefreshing());
        stopBackend();
        // A refresh with the backend down ends with the network failure toast and keeps the items
        // already shown.
        srl.autoRefresh();
        waitFor(() -> !srl.isRefreshing());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // Bringing the footer at position 6 into view starts loading the next page, which fails
        // and turns the footer into a tap-to-retry row.
        rv.scrollToPosition(6);
        waitFor(() -> rv.findViewHolderForAdapterPosition(6) != null
                && "加载失败，点击重试".equals(text(rv.findViewHolderForAdapterPosition(6).itemView)));
        reseed();
        // With the seed back, tapping the footer loads the next page: 13 items are twelve articles
        // plus the footer.
        click(rv.findViewHolderForAdapterPosition(6).itemView);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals(7, ((ArticleListAdapter) rv.getAdapter()).getItem(6).getId()); // page 1 goes on after the refreshed list
    }
}
