/*
 * Robolectric tests drive the article detail screen, the common web screen and search against the
 * test backend at backend.baseUrl(). Before each test a user logs in, and the shadow package
 * manager gets a package that carries the signature the SDK class holds and that has a launcher
 * activity, so share taps get past the SDK's installed-app checks and produce an intent whose
 * extras the tests read. Each test starts a screen through ActivityManagers from a bare activity,
 * then open() builds the target activity from the intent that next(cls) returns. The login token
 * from LoginUtils is shared state: URLs to the backend are expected to carry it, and deleting it
 * turns share and bridge actions into a jump to login.
 */
package com.norvizo.zdm.main;

import static com.norvizo.zdm.main.MainHomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.ui.commonweb.CommonWebActivity;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.newsdetail.NewsDetailActivity;
import com.norvizo.zdm.ui.search.SearchActivity;
import com.norvizo.zdm.ui.taskcenter.TaskCenterActivity;
import com.norvizo.zdm.ui.withdraw.WithdrawActivity;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.util.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;

/** Issue 7: the article page and its shares, the common web page and its JS bridge, search. */
public class WebPagesTest extends AppTestCase {
    /**
     * The Robolectric application; clipboard() and the package setup in loginWithWeChat() both go
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The screen the page is opened from. */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /** Xiaoming logged in, and WeChat on the phone: its package signed as the WeChat SDK checks, and its launcher. */
    @Before
    public void loginWithWeChat() throws Exception {
        // Runs first so that LoginUtils.getToken() holds the token that the URL assertions later
        // append.
        loginAs("13800000001", "123456");
        // Reads the signature string the SDK compares installed packages against; the field is
        // static, hence get(null), and setAccessible lets the read succeed whatever the field's
        // access.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The fake package carries exactly that signature, so the SDK's comparison matches.
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(wx);
        // Registering an activity with a MAIN/LAUNCHER filter lets intent resolution find a
        // launcher activity for the package.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, main);
    }

    /**
     * The intent from next(cls) is the one the previous screen started, so the activity is built
     * with its real extras; setup() takes it through create, start and resume.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> cls) throws Exception {
        return Robolectric.buildActivity(cls, next(cls)).setup();
    }

    /**
     * For example, article(1) is baseUrl + "page/article?article_id=1"; it already has a query, so
     * the tests expect "&token=…" or "&from=…" to be appended to it.
     */
    private String article(int id) {
        return backend.baseUrl() + "page/article?article_id=" + id;
    }

    private String clipboard() {
        // Reads the text of the primary clip's first item; the chain throws if nothing has been
        // copied.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void later() {
        // Moves the paused main looper's clock one second ahead, running any task posted with a
        // delay of up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void articleLoadsWithTokenAndSharesAChosenTextToAFriend() throws Exception {
        ActivityManagers.startNewsDetail(from, 1, article(1), "1"); // as the article list does
        NewsDetailActivity a = open(NewsDetailActivity.class).get();
        WebView wv = a.findViewById(R.id.wv_news_detail);
        // The token is appended with "&" because the article URL already has a query.
        assertEquals(article(1) + "&token=" + LoginUtils.getToken(), shadowOf(wv).getLastLoadedUrl());
        assertEquals("1毛/阅读", text(a.findViewById(R.id.tv_share_price)));
        // Calling the client's shouldOverrideUrlLoading directly stands in for the page following
        // a link.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://news.example/a/42");
        assertEquals("https://news.example/a/42", shadowOf(wv).getLastLoadedUrl()); // no token to other hosts

        click(a.findViewById(R.id.tv_news_detail_share_friends));
        Dialog select = dialogWith(R.id.btn_refresh_share_data);
        RecyclerView texts = select.findViewById(R.id.recycler_view);
        // In this data the candidate count goes 4, then 3 after one refresh, then 1 after a
        // second.
        assertEquals(4, texts.getAdapter().getItemCount());
        // The clock moves a second before each refresh press, so delayed work from the previous
        // step has run.
        later();
        click(select.findViewById(R.id.btn_refresh_share_data));
        waitFor(() -> texts.getAdapter().getItemCount() == 3);
        later();
        click(select.findViewById(R.id.btn_refresh_share_data));
        waitFor(() -> texts.getAdapter().getItemCount() == 1 && texts.findViewHolderForAdapterPosition(0) != null);
        click(texts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_btn_share));
        // next(null) takes the started intent without checking its class; its extras are the SDK's
        // message bundle.
        Bundle m = next(null).getExtras();
        assertEquals("推荐阅读：城市夜跑路线更新，沿江步道新增照明", m.getString("_wxobject_title"));
        // The shared link carries "&from=100001" in place of the token.
        assertEquals(article(1) + "&from=100001", m.getString("_wxwebpageobject_webpageUrl"));
        // The friends share sends scene 0, where the moments share in the next test sends 1.
        assertEquals(0, m.getInt("_wxapi_sendmessagetowx_req_scene"));

        // The overload without the price string and with a null URL still opens the screen, but it
        // loads nothing, so the last loaded URL stays null.
        ActivityManagers.startNewsDetail(from, 2, null); // an article without an address still opens
        assertNull(shadowOf((WebView) open(NewsDetailActivity.class).get().findViewById(R.id.wv_news_detail)).getLastLoadedUrl());
    }

    @Test
    public void defaultShareToMomentsThenTheRedPacket() throws Exception {
        // The article's title and description reach the share bundle below.
        ActivityManagers.startNewsDetail(from, 12, article(12));
        ActivityController<NewsDetailActivity> c = open(NewsDetailActivity.class);
        click(c.get().findViewById(R.id.tv_news_detail_share_moments));
        Bundle m = next(null).getExtras();
        assertEquals("家庭记账一个月，省下了这些钱", m.getString("_wxobject_title"));
        assertEquals("记账让开销一目了然。", m.getString("_wxobject_description"));
        assertEquals(1, m.getInt("_wxapi_sendmessagetowx_req_scene"));

        // A pause and resume stands for coming back from the other app; the red-packet dialog is
        // expected after that.
        c.pause().resume(); // back from WeChat
        Dialog packet = dialogWith(R.id.iv_red_packet_before_open_coin);
        click(packet.findViewById(R.id.iv_red_packet_before_open_coin));
        // The condition calls later() on each poll, so the clock keeps moving while the test waits
        // for the opened layout to show.
        waitFor(() -> { later(); return packet.findViewById(R.id.cl_red_packet_after_open).getVisibility() == View.VISIBLE; });
        assertEquals("1.00", text(packet.findViewById(R.id.tv_red_packet_after_open_amount)));
        click(packet.findViewById(R.id.iv_red_packet_after_open_others));
        next(TaskCenterActivity.class);
    }

    @Test
    public void shortLinkThirdAppsFaqAndLoggedOutShare() throws Exception {
        ActivityManagers.startNewsDetail(from, 1, article(1));
        NewsDetailActivity a = open(NewsDetailActivity.class).get();
        // The short-link button copies the same "&from=" link the friends share uses, and shows a
        // confirm dialog.
        click(a.findViewById(R.id.iv_news_detail_get_short_chain));
        Dialog copied = dialogWith(R.id.tv_common_dialog_positive);
        assertEquals("链接复制成功，发送给好友", text(copied.findViewById(R.id.tv_common_dialog_title)));
        assertEquals(article(1) + "&from=100001", clipboard());
        click(copied.findViewById(R.id.tv_common_dialog_positive));
        // The positive button starts an activity, taken here without checking its class.
        next(null);

        click(a.findViewById(R.id.iv_news_detail_floating));
        Dialog apps = dialogWith(R.id.tv_third_app_title);
        assertEquals("分享到朋友圈", text(apps.findViewById(R.id.tv_third_app_title)));
        click(apps.findViewById(R.id.iv_third_app_close));
        // The close button hides the floating button entirely (GONE, not INVISIBLE).
        click(a.findViewById(R.id.iv_news_detail_floating_close));
        assertEquals(View.GONE, a.findViewById(R.id.iv_news_detail_floating).getVisibility());

        click(a.findViewById(R.id.tv_action_bar_right));
        assertEquals(backend.baseUrl() + "page/faq", next(CommonWebActivity.class).getStringExtra("url"));
        // With no token, the share button leads to the login screen instead of a share.
        LoginUtils.deleteToken();
        click(a.findViewById(R.id.tv_news_detail_share_friends));
        next(LoginActivity.class);
    }

    @Test
    public void commonWebTitleRightButtonAndImagePicker() throws Exception {
        // Uri.encode keeps the nested URL's ":", "/", "?" and "&" from splitting the outer query,
        // so the screen can read rightTitle and rightUrl back whole.
        String url = backend.baseUrl() + "page/faq?rightTitle=" + Uri.encode("攻略") + "&rightUrl=" + Uri.encode(backend.baseUrl() + "page/guide");
        ActivityManagers.startCommonWeb(from, url);
        CommonWebActivity a = open(CommonWebActivity.class).get();
        WebView wv = a.findViewById(R.id.webView);
        // The whole URL, with both encoded parameters, gets "&token=" appended.
        assertEquals(url + "&token=" + LoginUtils.getToken(), shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).getWebChromeClient().onReceivedTitle(wv, "常见问题"); // the page's own title stands in for none given
        assertEquals("常见问题", text(a.findViewById(R.id.tv_action_bar_title)));
        TextView right = a.findViewById(R.id.tv_action_bar_right);
        assertEquals("攻略", text(right));
        click(right);
        // The right button opens rightUrl in a new common web screen.
        assertEquals(backend.baseUrl() + "page/guide", next(CommonWebActivity.class).getStringExtra("url"));
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://news.example/a/42");
        assertEquals("https://news.example/a/42", shadowOf(wv).getLastLoadedUrl()); // no token to other hosts

        // A one-cell array lets the lambda store the result, since a lambda can't assign a local
        // variable.
        Uri[][] picked = new Uri[1][];
        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers the result through onActivityResult; the data Uri reaches the
        // file-chooser callback as a one-element array.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }

    @Test
    public void commonWebJsBridge() throws Exception {
        // The overload with an int argument opens the same screen, which registers the bridge
        // under the name "wst".
        ActivityManagers.startCommonWeb(from, 1003, backend.baseUrl() + "page/member_recruit_rule");
        CommonWebActivity a = open(CommonWebActivity.class).get();
        // The bridge object is taken from the shadow and its methods are called directly, as page
        // script would call them.
        CommonWebActivity.JsInterface js = (CommonWebActivity.JsInterface) shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("wst");
        js.inventFriendAndroid();
        // idle() runs the posted work that adds the invite dialog fragment; get(0) assumes it is
        // the first fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof InviteDialogFragment2);
        js.getMoneyAndroid();
        next(WithdrawActivity.class);
        // The argument goes to the clipboard as given, and a confirm dialog shows.
        js.copyKefuAndroid("zdm_kefu01");
        Dialog copied = dialogWith(R.id.tv_common_dialog_positive);
        assertEquals("客服微信已添加到粘贴板", text(copied.findViewById(R.id.tv_common_dialog_title)));
        assertEquals("zdm_kefu01", clipboard());
        click(copied.findViewById(R.id.tv_common_dialog_positive));
        next(null);
        // Logged out, the invite call starts the login screen.
        LoginUtils.deleteToken();
        js.inventFriendAndroid();
        next(LoginActivity.class);
    }

    @Test
    public void searchPagesOpensAndKeepsHistory() throws Exception {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = c.get();
        EditText keyword = a.findViewById(R.id.et_search_keyword);
        RecyclerView history = a.findViewById(R.id.rv_search_history);
        keyword.setText("  ");
        click(a.findViewById(R.id.tv_search_search_keyword));
        // A single item is the empty view: a blank keyword is neither searched nor kept.
        assertEquals(1, history.getAdapter().getItemCount()); // the empty view: a blank keyword is not searched or kept

        keyword.setText("，");
        click(a.findViewById(R.id.tv_search_search_keyword));
        RecyclerView results = a.findViewById(R.id.recyclerView);
        // Scrolling to the end loads the second page of results.
        scrollToTheEnd(results);
        assertEquals(10, results.getAdapter().getItemCount()); // 9 articles over two pages and the footer
        // Scrolling back and idling lays out position 0, so its holder exists for the click.
        results.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(results.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, next(NewsDetailActivity.class).getIntExtra("article_id", 0));

        keyword.setText("小狗");
        // The keyboard's search action searches just as the button does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        // Clearing the keyword brings the history back, newest first: "小狗" at 0, "，" at 1.
        click(a.findViewById(R.id.iv_search_clear_keyword));
        assertTrue(history.isShown());
        assertEquals("小狗", entry(history, 0));
        click(history.findViewHolderForAdapterPosition(1).itemView); // searches "，" again and moves it up
        assertEquals("，", text(keyword));
        // Destroying the activity and building a new one shows that the history outlives it.
        c.pause().stop().destroy();

        c = Robolectric.buildActivity(SearchActivity.class).setup();
        RecyclerView kept = c.get().findViewById(R.id.rv_search_history);
        assertEquals("，", entry(kept, 0));
        assertEquals("小狗", entry(kept, 1));
        // The per-item clear button removes "，", which leaves "小狗" at the top.
        click(kept.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_search_history_item_clear));
        assertEquals("小狗", entry(kept, 0));
        // Clear-all empties the history.
        click(c.get().findViewById(R.id.tv_search_history_clear));
        c.pause().stop().destroy();
        kept = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.rv_search_history);
        // Position 0 now holds the empty view, which has no history text view, so the lookup
        // returns null.
        assertNull(kept.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_search_history_item));
    }

    private static String entry(RecyclerView rv, int position) {
        // Idling first lets pending adapter changes be laid out before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return text(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_search_history_item));
    }
}
