package com.norvizo.zdm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.util.LoginUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's tests: the app under Robolectric, pointed at one backend stand-in per test JVM
 * (started on the free port that the build reserved, reset to its seed before each test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Started once per JVM and kept in the static field; later tests only reset it.
        if (backend == null) {
            // The build points the app at this port (zdm.base_url, aliyun.vod.url) before it starts.
            backend = BackendServer.start(URI.create(System.getProperty("zdm.base_url")).getPort());
        }
        backend.reset();
        // Screens of earlier tests are never destroyed and stay registered on the default EventBus
        // (one per test JVM): each test starts with a fresh one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field null, EventBus.getDefault() builds a new bus on next use.
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 30 s; each pass drains the main looper so posted callbacks
        // run before the check.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        // One last check after the deadline, so the test fails with "timed out" only if the
        // condition still does not hold.
        assertTrue("timed out", condition.call());
    }

    /** Scrolls to the list's footer, loading page after page, until it says the list has ended. */
    protected static void scrollToTheEnd(RecyclerView rv) throws Exception {
        waitFor(() -> {
            // The last adapter row is the load-more footer; scrolling to it asks for the next
            // page.
            int last = rv.getAdapter().getItemCount() - 1;
            rv.scrollToPosition(last);
            RecyclerView.ViewHolder footer = rv.findViewHolderForAdapterPosition(last);
            // A null holder means the footer is not laid out yet; the text matches only once the
            // list reports no more data.
            return footer != null && footer.itemView instanceof TextView && "没有更多了".contentEquals(((TextView) footer.itemView).getText());
        });
    }

    /** The ids of a feed's rows in the order shown, its load-more footer left out. */
    @SuppressWarnings("unchecked")
    protected static String ids(RecyclerView rv) {
        BaseQuickAdapter<ArticlesBean.ArticleBean, ?> adapter = (BaseQuickAdapter<ArticlesBean.ArticleBean, ?>) rv.getAdapter();
        List<Integer> ids = new ArrayList<>();
        // getItemCount() - 1 drops the footer, so this expects exactly one footer and no header.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) ids.add(adapter.getItem(i).getId());
        return ids.toString();
    }

    /** Whether the list's change notices, followed from now on, keep adding up to the rows it has. */
    protected static Callable<Boolean> inStep(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        // An array so the observer and the returned check share one count, starting at the current
        // size.
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change gives no counts, so the tally resets to the adapter's size.
                told[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        // A mismatch means the notices disagreed with the rows; moves and item changes leave the
        // tally as is.
        return () -> told[0] == adapter.getItemCount();
    }

    /** Changes the backend's data in place, as its operators would, between requests. */
    protected static void edit(Consumer<JsonObject> change) throws Exception {
        Field f = BackendServer.class.getDeclaredField("db");
        f.setAccessible(true);
        synchronized (backend) {
            // Edits the live db object by reflection while holding the server's monitor.
            change.accept((JsonObject) f.get(backend));
        }
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the backend down, as a lost network would, then brings it back as it was. */
    protected static void offline(Steps steps) throws Exception {
        BackendServer was = backend;
        int port = was.port();
        // The port is free while stopped, so the app's requests fail as if offline.
        was.stop();
        try {
            steps.run();
        } finally {
            // Restarted in finally so a failing step still leaves a server for later tests; the
            // same port keeps the app's base URL valid.
            backend = BackendServer.start(port);
            // Carries data, sessions and sequence over by reference, so edits and logins made
            // before going offline survive.
            for (String state : new String[]{"db", "sessions", "seq"}) {
                Field f = BackendServer.class.getDeclaredField(state);
                f.setAccessible(true);
                f.set(backend, f.get(was));
            }
        }
    }

    /** Opens a session on the backend as the user would by phone and password, and stores it as the app does. */
    protected static void loginAs(String mobile, String password) throws Exception {
        Request request = new Request.Builder().url(backend.baseUrl() + "api/auth/login")
                .post(new FormBody.Builder().add("mobile", mobile).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Token comes from a response header, level code from data.levelCode in the body.
            LoginUtils.saveToken(response.header("token"));
            LoginUtils.saveLevelCode(JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("levelCode").getAsString());
        }
    }
}
