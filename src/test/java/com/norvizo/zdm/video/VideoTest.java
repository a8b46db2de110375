/*
 * Exercises the video tab and the full-screen player with Robolectric against the local backend
 * server, using ShadowMediaPlayer for playback. recordPlayers runs before every test: it registers
 * the two playable media URLs as one-second clips and collects each shadow player as it is
 * created, so player() can wait for the newest one to start and check what it plays. openVideoTab
 * and firstVideo build a MainActivity and capture the intent a grid tap starts. Tests feed that
 * intent to VideoDetailFullActivity and drive it with swipes, configuration changes, key events
 * and dialogs. Tests that stop the server restart it on the same port in a finally block, so the
 * app's base URL stays valid.
 */
package com.norvizo.zdm.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.dialog.SelectShareDialogFragment;
import com.norvizo.zdm.dialog.ShareDialogFragment;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.mainvideo.VideoFragment;
import com.norvizo.zdm.ui.mainvideopager.VideoAdapter;
import com.norvizo.zdm.ui.videodetailfull.VideoDetailFullActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** The video jobs: channel tabs, the video grid, and the full-screen player with its recommendations and sharing. */
public class VideoTest extends AppTestCase {
    /**
     * Every ShadowMediaPlayer created during the test, in creation order; the last element is the
     * newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // The device can play the URLs the VOD service and the seed give (one second long, first frame at 1 ms).
        for (String path : new String[]{"vod/v13.mp4", "video/v14.mp4"}) {
            // A 1000 ms clip whose preparation takes 0 ms.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            // A rendering-start event at 1 ms marks the first frame, after which the app hides the
            // cover image.
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            // Keyed by the exact data source the app will use, built on the backend's base URL.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + path), info);
        }
        // Fills players as the app creates media players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VideoFragment openVideoTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_video).performClick();
        // Lets the tab-switch transaction run before the fragment search.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) return (VideoFragment) f;
        }
        throw new AssertionError("no video tab");
    }

    private static RecyclerView grid(VideoFragment video) throws Exception {
        // Waits until the grid exists and holds more than one item. A loaded page has one item
        // beyond its videos (6 videos give 7 items), so this means at least one video is in.
        waitFor(() -> video.getView().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) video.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        return video.getView().findViewById(R.id.recyclerView);
    }

    /** The 推荐 grid's first video (id 13, vid v13), opened full screen as the user taps it. */
    private static Intent firstVideo() throws Exception {
        VideoFragment video = openVideoTab();
        // The started intent is returned rather than launched, so callers can edit its extras
        // before building the player activity.
        grid(video).findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(video.getActivity()).getNextStartedActivity();
    }

    private ShadowMediaPlayer player(String path) throws Exception {
        // Waits for the newest player to have a data source and reach STARTED. Only the last
        // element is checked, so an earlier player that failed does not satisfy the wait.
        waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).getDataSource() != null
                && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        ShadowMediaPlayer p = players.get(players.size() - 1);
        // Fails if the newest started player is playing a backend URL other than path.
        assertEquals(DataSource.toDataSource(backend.baseUrl() + path), p.getDataSource());
        return p;
    }

    private static View page(VideoDetailFullActivity activity, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The page must be
        // bound, or findViewHolderForAdapterPosition returns null.
        RecyclerView rv = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.view_pager)).getChildAt(0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog of the fragment of that type, once it shows. */
    private static android.app.Dialog dialog(VideoDetailFullActivity activity, Class<? extends DialogFragment> type) throws Exception {
        // Waits for a fragment of the type in the activity's own fragment manager, then returns
        // the dialog of the first match.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return ((DialogFragment) f).getDialog();
        }
        return null;
    }

    @Test
    public void videoTabShowsChannels() throws Exception {
        TabLayout tabs = openVideoTab().getView().findViewById(R.id.tabLayout);
        // The tabs appear only after the request returns its three channels.
        waitFor(() -> tabs.getTabCount() == 3);
        String[] names = {"推荐", "搞笑", "美食"};
        for (int i = 0; i < 3; i++) {
            // Each tab uses a custom view whose title sits in tv_tab_title.
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
        }
    }

    @Test
    public void videoTabShowsErrorWithRetryThenEmpty() throws Exception {
        // The port is kept so the server can come back where the app expects it.
        int port = backend.port();
        backend.stop();
        VideoFragment video = openVideoTab();
        android.view.ViewGroup states = video.getView().findViewById(R.id.fl_abnormal_container);
        // The first load fails with the server down, so the abnormal container must show exactly
        // one child, the error view.
        waitFor(() -> states.isShown() && states.getChildCount() == 1 && states.getChildAt(0).getId() == R.id.tv_error);
        // The backend is back, with no video channel: retry shows the empty view.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray channels = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("channels")) {
            // Keeps every channel except those with articles_type 2; dropping them is what leaves
            // the video tab empty, as the wait below checks.
            if (c.getAsJsonObject().get("articles_type").getAsInt() != 2) channels.add(c);
        }
        seed.add("channels", channels);
        Path data = Files.createTempFile("backend", ".json");
        Files.write(data, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The reduced data is served from a temp file on the old port.
        backend = BackendServer.start(port, data);
        try {
            // Tapping the error view retries the load.
            states.getChildAt(0).performClick();
            waitFor(() -> states.isShown() && states.getChildAt(0) instanceof TextView
                    && "暂无数据".contentEquals(((TextView) states.getChildAt(0)).getText()));
        } finally {
            backend.stop();
            // Brings back the default data, so later tests in the class see the original seed.
            backend = BackendServer.start(port);
        }
    }

    @Test
    public void videoGridRefreshesLoadsMoreUntilEndAndOpensVideo() throws Exception {
        VideoFragment video = openVideoTab();
        RecyclerView rv = grid(video);
        // Six videos on the first page, plus one extra item after them.
        assertEquals(6 + 1, rv.getAdapter().getItemCount());
        // Each video once, in order, to the end; the same after a pull; a failed pull stops spinning.
        scrollToTheEnd(rv);
        // After scrolling to the end, each of ids 13 to 18 appears once, in order.
        assertEquals("[13, 14, 15, 16, 17, 18]", ids(rv));
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        // Kept for an identity check: the wait below ends only when item 0 is a new object, which
        // shows the list was reloaded.
        Object first = ((VideoAdapter) rv.getAdapter()).getItem(0);
        srl.autoRefresh();
        waitFor(() -> !srl.isRefreshing() && ((VideoAdapter) rv.getAdapter()).getItem(0) != first);
        scrollToTheEnd(rv);
        int port = backend.port();
        backend.stop();
        try {
            // This pull fails with the server down, but the spinner must still stop.
            srl.autoRefresh();
            waitFor(() -> !srl.isRefreshing());
        } finally {
            // Restarted before the assertions, so a failing assertion does not leave the server
            // down.
            backend = BackendServer.start(port);
        }
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // A failed refresh keeps the list it had.
        assertEquals("[13, 14, 15, 16, 17, 18]", ids(rv));
        rv.scrollToPosition(0);
        // Lets the scroll lay out position 0 before its view holder is looked up.
        idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(video.getActivity()).getNextStartedActivity();
        assertEquals(VideoDetailFullActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(13, ((ArticlesBean.ArticleBean) intent.getSerializableExtra(VideoDetailFullActivity.PARAM_DATA)).getId());
        // Opened from the first tab, the intent carries tag id 0; -1 would mean the extra is
        // absent.
        assertEquals(0, intent.getIntExtra(VideoDetailFullActivity.PARAM_TAG_ID, -1));
    }

    @Test
    public void playsByVidWithFreshAuthLoopsAndFollowsTheScreen() throws Exception {
        // The list carried an outside address that has gone, and a play auth that has expired since: the player falls
        // back to the auth, the VOD service refuses it, the app fetches a new one.
        String gone = backend.baseUrl() + "video/gone.mp4";
        // Setting gone as a data source throws an IOException, as if the file were missing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("404"));
        // Video 13's outside play address now points at the broken URL, so the app tries it first.
        edit(db -> {
            for (JsonElement a : db.getAsJsonArray("articles"))
                if (a.getAsJsonObject().get("id").getAsInt() == 13) a.getAsJsonObject().addProperty("out_play_address", gone);
        });
        Intent intent = firstVideo();
        // The bean is edited after the tap and put back into the intent, so the player activity
        // starts with an expired play auth.
        ArticlesBean.ArticleBean bean = (ArticlesBean.ArticleBean) intent.getSerializableExtra(VideoDetailFullActivity.PARAM_DATA);
        bean.setPlay_auth(Base64.getEncoder().encodeToString(
                "{\"VideoId\":\"v13\",\"ExpireTime\":\"2020-01-01T00:00:00\"}".getBytes(StandardCharsets.UTF_8)));
        intent.putExtra(VideoDetailFullActivity.PARAM_DATA, bean);
        // The activity's first player will sit at index before; it is the one for the gone
        // address.
        int before = players.size();
        ActivityController<VideoDetailFullActivity> controller = Robolectric.buildActivity(VideoDetailFullActivity.class, intent).setup();
        // After refreshing the auth, the app ends up playing the VOD URL for vid v13.
        ShadowMediaPlayer p = player("vod/v13.mp4");
        // The failed player must have been released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(before).getState()); // the gone address's player is released
        // 10 ms passes the 1 ms rendering-start event, so page 0's cover is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(View.GONE, page(controller.get(), 0).findViewById(R.id.iv_cover_image).getVisibility());
        // On completion it starts over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After another 1100 ms, past the 1000 ms duration, the clip has completed and restarted,
        // so the player is STARTED with a position below 1000.
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
        assertTrue(p.getCurrentPositionRaw() < 1000);
        // Stopping the activity only pauses this player, and the same player resumes below.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.PAUSED, p.getState());
        controller.restart().resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
    }

    /** Swipes the full-screen player on from the first video to the second, and returns the second one's player. */
    private ShadowMediaPlayer swipeToTheSecond(VideoDetailFullActivity activity) throws Exception {
        // Makes sure the first video is playing before the swipe.
        player("vod/v13.mp4");
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Opened from 推荐 (tag 0): the tag comes from the video's detail, then its channel's other videos follow.
        waitFor(() -> pager.getAdapter().getItemCount() == 3);
        // A smooth scroll to page 1; one second of looper time lets the scroll settle and the page
        // change run.
        pager.setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Video 14 has its own URL.
        return player("video/v14.mp4");
    }

    @Test
    public void swipesThroughRecommendedVideos() throws Exception {
        VideoDetailFullActivity activity = Robolectric.buildActivity(VideoDetailFullActivity.class, firstVideo()).setup().get();
        swipeToTheSecond(activity);
        // Page 1 shows video 14's title.
        assertEquals("猫咪和扫地机器人的日常", ((TextView) page(activity, 1).findViewById(R.id.tv_video_title)).getText().toString());
    }

    @Test
    public void turningThePhoneGoesFullScreenOnTheSameVideo() throws Exception {
        ActivityController<VideoDetailFullActivity> controller = Robolectric.buildActivity(VideoDetailFullActivity.class, firstVideo()).setup();
        VideoDetailFullActivity activity = controller.get();
        ShadowMediaPlayer p = swipeToTheSecond(activity);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Switches the device qualifiers to landscape before the change is delivered.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same instance shows the activity handled the change itself and was not recreated.
        assertSame(activity, controller.get());
        assertEquals(1, pager.getCurrentItem());
        // In landscape the back button is hidden, swiping is off, the window is fullscreen and the
        // second video keeps playing.
        assertEquals(View.GONE, activity.findViewById(R.id.ibtn_back).getVisibility());
        assertFalse(pager.isUserInputEnabled());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
        // Back asks for portrait first, and the system turns the screen back.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back in landscape returns true without leaving; it only asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        // The portrait change restores the back button, swiping and the normal window, still on
        // page 1.
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtn_back).getVisibility());
        assertTrue(pager.isUserInputEnabled());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
    }

    @Test
    public void sharesVideoAndCopiesItsLink() throws Exception {
        loginAs("13800000001", "123456");
        VideoDetailFullActivity activity = Robolectric.buildActivity(VideoDetailFullActivity.class, firstVideo()).setup().get();
        idle();
        // Share on the first page opens the share dialog.
        page(activity, 0).findViewById(R.id.btn_share).performClick();
        dialog(activity, ShareDialogFragment.class).findViewById(R.id.tv_share_wx_friends).performClick();
        // The video has alternative share texts: the user picks one, then it goes to WeChat.
        RecyclerView texts = dialog(activity, SelectShareDialogFragment.class).findViewById(R.id.recycler_view);
        // Taps the share button of the first text in the choice dialog.
        texts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_btn_share).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        page(activity, 0).findViewById(R.id.btn_share_video_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip appears only after the copy completes, hence the wait.
        waitFor(() -> clipboard.hasPrimaryClip());
        // The short link has the video id 13 as its first segment after s/.
        assertEquals(backend.baseUrl() + "s/13/100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A confirmation dialog shows along with the copy.
        assertNotNull(dialog(activity, CommonDialogFragment2.class));
    }
}
