/*
 * Covers the daily sign-in screen and the upload history and upload screens, with each test
 * logging the same account in and building the activities under Robolectric. Views are read
 * through two text helpers: one takes an activity or a dialog fragment, the other any view.
 * Dialogs are found among the activity's fragments by class. The upload test first posts five
 * uploads straight to the backend so the history list has a second page to load.
 */
package com.norvizo.zdm.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.dialog.CommonDialogFragment2;
import com.norvizo.zdm.ui.invite.InviteDialogFragment2;
import com.norvizo.zdm.ui.newsdetail.NewsDetailActivity;
import com.norvizo.zdm.ui.signin.SignInActivity;
import com.norvizo.zdm.ui.signin.SignInSuccessDialogFragment;
import com.norvizo.zdm.ui.uploadarticle.UploadArticleActivity;
import com.norvizo.zdm.ui.uploadhistory.UploadHistoryActivity;
import com.norvizo.zdm.ui.uploadhistory.UploadHistoryAdapter;
import com.norvizo.zdm.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SignInUploadTest extends AppTestCase {

    /**
     * Takes an Activity or a DialogFragment. A DialogFragment whose dialog isn't created yet gives
     * a null dialog and fails. Calls with a View resolve to the View overload at the end of the
     * class, since it is more specific than Object.
     */
    private static String text(Object in, int id) {
        TextView v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((DialogFragment) in).getDialog().findViewById(id);
        return v.getText().toString();
    }

    /**
     * Returns the last attached fragment of that class, which is the one added most recently, or
     * null when none is attached. The tests wait until it is non-null.
     */
    private static DialogFragment dialog(FragmentActivity a, Class<?> type) {
        return (DialogFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).reduce((x, y) -> y).orElse(null);
    }

    @Test
    public void signInOnceADayThenShareTheRecommendedArticle() throws Exception {
        loginAs("13800000001", "123456");
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The streak stands at two days before signing in, so signing in today is day 3 and pays
        // the day-3 award.
        waitFor(() -> text(a, R.id.tv_sign_in_title_days).equals("已连续签到2天"));
        assertEquals("0.30", text(a, R.id.tv_sign_in_day3_award));
        assertEquals("签到故事", text(a, R.id.tv_sign_in_story_title));
        assertEquals("2. 中断一天，连续天数从第1天重新计算。", text(a, R.id.tv_sign_in_notes_2));
        assertEquals("立即签到", text(a, R.id.tv_sign_in_btn));
        a.findViewById(R.id.tv_sign_in_btn).performClick();
        // The wait also covers the recommend dialog, so both dialogs are attached before either is
        // read.
        waitFor(() -> text(a, R.id.tv_sign_in_title_days).equals("已连续签到3天") && dialog(a, CommonDialogFragment2.class) != null);
        DialogFragment success = dialog(a, SignInSuccessDialogFragment.class);
        // 0.30 matches the day-3 award above, and the prompt names the next day's 0.40.
        assertEquals("0.30", text(success, R.id.tv_sign_in_success_award));
        assertEquals("明天继续签到可得0.40元", text(success, R.id.tv_sign_in_success_continue_prompt));
        // The button stays disabled with its new text, so it can't send a second sign-in the same
        // day.
        assertFalse(a.findViewById(R.id.tv_sign_in_btn).isEnabled());
        assertEquals("今日已签到", text(a, R.id.tv_sign_in_btn));
        // the recommended article, shared to a friend (the SDK answers that WeChat isn't installed)
        DialogFragment recommend = dialog(a, CommonDialogFragment2.class);
        assertFalse(text(recommend, R.id.tv_common_dialog_subtitle).isEmpty());
        // Sharing ends in the not-installed toast under Robolectric, and that toast is the end
        // state checked here.
        recommend.getDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        success.getDialog().findViewById(R.id.tv_sign_in_success_invite).performClick();
        // Idling the main looper commits the fragment transaction that shows the invite dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog(a, InviteDialogFragment2.class));
    }

    @Test
    public void myUploadsListedPagedOpenedAndANewOneAppears() throws Exception {
        loginAs("13800000001", "123456");
        for (int i = 1; i <= 5; i++) { // five earlier uploads make a second page
            // Each upload posts a url form field with this account's token. close() releases the
            // response, whose body and status are not read.
            new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "api/upload_article").header("token", LoginUtils.getToken())
                    .post(new FormBody.Builder().add("url", "https://news.example/u/" + i).build()).build()).execute().close();
        }
        UploadHistoryActivity a = Robolectric.buildActivity(UploadHistoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The first page must hold at least six items, with row 0 laid out, before scrolling
        // starts.
        waitFor(() -> rv.getAdapter().getItemCount() >= 6 && rv.findViewHolderForAdapterPosition(0) != null);
        Callable<Boolean> told = inStep(rv);
        // Scrolling to the last item loads the next page. The list then holds seven uploads plus a
        // footer, eight items in all.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rv.getAdapter().getItemCount() == 8); // 7 uploads and the footer at the end of the list
        assertTrue(told.call());
        rv.scrollToPosition(6);
        // Row 6 has to be laid out before its holder can be read.
        waitFor(() -> rv.findViewHolderForAdapterPosition(6) != null);
        RecyclerView.ViewHolder published = rv.findViewHolderForAdapterPosition(6);
        assertEquals("已发布", text(published.itemView, R.id.tv_upload_history_status));
        published.itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A published upload opens the article detail with its article id, which is 3 for this
        // item.
        assertEquals(3, detail.getIntExtra("article_id", 0));
        // upload a new article: an empty link is refused, a link is sent and listed after a refresh
        a.findViewById(R.id.tv_upload_history_upload).performClick();
        // The upload screen is built from the intent the history screen started.
        UploadArticleActivity up = Robolectric.buildActivity(UploadArticleActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // With an empty link the submit is refused with a toast and the screen stays open.
        up.findViewById(R.id.tv_upload_article_submit).performClick();
        assertEquals("请粘贴文章链接", ShadowToast.getTextOfLatestToast());
        ((EditText) up.findViewById(R.id.et_upload_article_url)).setText("https://news.example/new");
        up.findViewById(R.id.tv_upload_article_submit).performClick();
        // With a real link the screen finishes and shows the success toast.
        waitFor(up::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        UploadHistoryAdapter list = (UploadHistoryAdapter) rv.getAdapter();
        // The refresh reloads the list from its first page, so the new upload is looked for among
        // the first six items, with state 3.
        waitFor(() -> java.util.stream.IntStream.range(0, 6).mapToObj(list::getItem).anyMatch(u -> u.getJumpUrl().equals("https://news.example/new") && u.getState() == 3));
    }

    /**
     * Reads a TextView under any view, here a list item's itemView.
     */
    private static String text(android.view.View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
