/*
 * Robolectric tests cover the income detail tabs, the paged bill list, the trend chart, the
 * article and income rankings, and the message tabs, checking mostly adapter data rather than
 * screen text. Static helpers find RecyclerViews by walking the view tree, read rows from
 * BaseQuickAdapter, flatten visible text, and render one column of rows as a list string to
 * compare. The tests change backend data through friendReads and edit before opening a screen or
 * pulling to refresh, so the expected sums and orders depend on those steps coming first. Paging
 * is checked as a 6-row first page and a 1-row second page loaded by scrolling to the end.
 */
package com.norvizo.zdm.mine;

import static com.norvizo.zdm.mine.MineTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseFragment;
import com.norvizo.zdm.bean.BillBean;
import com.norvizo.zdm.bean.ContributeInComeBean;
import com.norvizo.zdm.bean.MyMessageBean;
import com.norvizo.zdm.bean.RankPageBean;
import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.bean.TopArticleBean;
import com.norvizo.zdm.ui.incomedetail.IncomeDetailActivity;
import com.norvizo.zdm.ui.incomedetail2.IncomeDetailActivity2;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.mainrank.RankActivity;
import com.norvizo.zdm.ui.mainrank.RankFragment;
import com.norvizo.zdm.ui.mymessage.MyMessageActivity;
import com.norvizo.zdm.ui.newsdetail.NewsDetailActivity;
import com.norvizo.zdm.ui.taskcenter.TaskCenterActivity;
import com.norvizo.zdm.ui.top.TopActivity;
import com.norvizo.zdm.ui.trendchart.TrendChartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Income detail, the trend chart, the rankings and my messages. */
public class ListsTest extends AppTestCase {

    /**
     * With sorted true, rows compare in natural string order, so server order doesn't matter; "13"
     * then sorts before "2", as in "[1 4.00, 13 0.10, 2 0.40, 5 3.00]". With false the comparator
     * returns 0, and Stream.sorted is stable on an ordered stream, so adapter order is kept, e.g.
     * "[1, 5, 2, 4]".
     */
    static <T> String col(List<T> rows, Function<T, String> f, boolean sorted) {
        return rows.stream().map(f).sorted(sorted ? Comparator.naturalOrder() : (a, b) -> 0).collect(Collectors.toList()).toString();
    }

    /** The lists under a view, in layout order. */
    static List<RecyclerView> lists(View root) {
        // Depth-first in child order; a RecyclerView is taken whole and its children aren't
        // searched, so lists nested inside rows are not returned.
        List<RecyclerView> l = new ArrayList<>();
        if (root instanceof RecyclerView) l.add((RecyclerView) root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(lists(((ViewGroup) root).getChildAt(i)));
        return l;
    }

    /** The rows a list holds (its adapter's data). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView rv) {
        // The cast fails if the adapter is not a BaseQuickAdapter.
        BaseQuickAdapter<T, ?> a = (BaseQuickAdapter<T, ?>) rv.getAdapter();
        List<T> l = new ArrayList<>();
        // Stops at the first position where getItem returns null, so it relies on the adapter
        // returning null past its data.
        for (int i = 0; a.getItem(i) != null; i++) l.add(a.getItem(i));
        return l;
    }

    static RecyclerView list(View root) {
        // Takes the first list in layout order and throws if the view has none.
        return lists(root).get(0);
    }

    /** The views of a pager's page fragments of the given type, in page order. */
    static List<View> pages(FragmentManager fm, Class<?> type) {
        List<View> l = new ArrayList<>();
        // Order follows the fragment manager's list; a fragment without a view adds null.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) l.add(f.getView());
        return l;
    }

    static String texts(View v) {
        // Only shown text views count, each followed by a space, so the retry footer reads
        // "加载失败，点击重试 " with a trailing space; text under hidden parents is left out because
        // isShown is false there.
        if (v instanceof TextView && v.isShown()) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static View row(RecyclerView rv, int position) throws Exception {
        // A holder exists only once the row is laid out, hence the wait after scrolling.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the page's list to its first 6 rows, then loads the second page of one row, each row added as told. */
    static void pullThenLoadTheSecondPage(View page, RecyclerView rv) throws Exception {
        // After the pull the first page has 6 rows; scrolling to the end adds the 1-row second
        // page, giving 7.
        pull(page);
        waitFor(() -> rows(rv).size() == 6);
        Callable<Boolean> told = inStep(rv);
        scrollToTheEnd(rv);
        assertEquals(7, rows(rv).size());
        assertTrue(told.call());
    }

    static void select(TabLayout tabs, int i) throws Exception {
        tabs.getTabAt(i).select();
        waitFor(() -> true);
    }

    @Test
    public void incomeDetailTabsListTheirBillsAndOpenTheArticle() throws Exception {
        // MineTest's setup reaches the mine page in its main activity, which later calls take via
        // mine.main.
        MineTest mine = new MineTest();
        View v = mine.mine();
        // Reads are added before the screen opens, so the first load already includes them.
        friendReads(1, 2);
        friendReads(13, 1);
        v.findViewById(R.id.tv_mine_income_detail).performClick();
        IncomeDetailActivity a = next(mine.main, IncomeDetailActivity.class);
        List<View> tabs = pages(a.getSupportFragmentManager(), BaseFragment.class);
        assertEquals(4, tabs.size());
        RecyclerView intime = list(tabs.get(0)), share = list(tabs.get(1)), fans = list(tabs.get(2)), others = list(tabs.get(3));
        // The four tabs load on their own, so the test waits until all of them hold their first
        // data.
        waitFor(() -> rows(intime).size() == 6 && rows(share).size() == 4 && rows(fans).size() == 3 && rows(others).size() == 2);
        // 实时: each read, 6 a page
        Callable<Boolean> intimeTold = inStep(intime);
        scrollToTheEnd(intime);
        assertTrue(intimeTold.call());
        // Seven amounts after the second page: 6 from the first page and 1 more.
        assertEquals("[0.10, 0.20, 0.20, 0.40, 1.60, 2.00, 3.00]", col(rows(intime), ShareIncomeBean::getAmount, true));
        // 分享: each shared article with its reads summed
        assertEquals("[1 4.00, 13 0.10, 2 0.40, 5 3.00]", col(rows(share), (ShareIncomeBean b) -> b.getId() + " " + b.getAmount(), true));
        // 贡献: from fans; 其他: the sign-in rewards
        assertEquals("[小红 0.05, 小红 0.08, 老周 0.12]", col(rows(fans), (ContributeInComeBean.DataBean b) -> b.getBill_title() + " " + b.getAmount(), true));
        assertEquals("[第1天签到 0.10, 第2天签到 0.20]", col(rows(others), (ContributeInComeBean.DataBean b) -> b.getBill_title() + " " + b.getAmount(), true));
        // refreshed: the first page again
        pull(tabs.get(0));
        waitFor(() -> rows(intime).size() == 6);
        // the video's row shows its length; tapping it opens the video's article
        List<ShareIncomeBean> reads = rows(intime);
        // The row's position isn't fixed, so it is searched by id; the loop throws if article 13
        // is absent.
        int at = 0;
        while (reads.get(at).getId() != 13) at++;
        View item = row(intime, at);
        assertTrue(texts(item).contains("03:21"));
        item.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(13, open.getIntExtra("article_id", 0));
        assertTrue(open.getStringExtra("url").endsWith("article_id=13"));
        // 贡献 over two pages: four more reads of 小红's shares
        friendReads("100002", 1, 4);
        pullThenLoadTheSecondPage(tabs.get(2), fans);
    }

    @Test
    public void incomeDetail2ListsAllBillsByPage() throws Exception {
        loginAs("13800000001", "123456");
        IncomeDetailActivity2 a = Robolectric.buildActivity(IncomeDetailActivity2.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rv).size() == 6);
        // While offline, reaching position 6 asks for the second page, which fails and leaves the
        // retry footer there.
        offline(() -> { // a page that fails to load offers a retry
            waitFor(() -> "加载失败，点击重试 ".equals(texts(row(rv, 6))));
        });
        // Back online, tapping the footer retries, and the list then reaches all 9 bills.
        row(rv, 6).performClick();
        scrollToTheEnd(rv);
        assertEquals("[签到奖励, 签到奖励, 粉丝贡献, 粉丝贡献, 粉丝贡献, 转发收益, 转发收益, 转发收益, 转发收益]", col(rows(rv), BillBean::getType_value, true));
        assertTrue(texts(row(rv, 0)).startsWith("收入类型："));
        // A pull from the window's root resets the list to its first 6 rows.
        pull(a.getWindow().getDecorView());
        waitFor(() -> rows(rv).size() == 6);
    }

    @Test
    public void trendChartShowsTodayAndAPickedDay() throws Exception {
        MineTest mine = new MineTest();
        View v = mine.mine();
        v.findViewById(R.id.tv_mine_income_trend).performClick();
        TrendChartActivity t = next(mine.main, TrendChartActivity.class);
        LineChart chart = t.findViewById(R.id.linechart_trend_chart_daily);
        waitFor(() -> chart.getData() != null);
        // The date label defaults to today in ISO form (yyyy-MM-dd), as LocalDate.toString gives.
        assertEquals(LocalDate.now().toString(), ((TextView) t.findViewById(R.id.iv_trend_chart_monthly_select_date)).getText().toString());
        assertEquals("8:12 9:5 12:20 ", visits(chart));
        t.findViewById(R.id.iv_trend_chart_monthly_select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // DatePicker months start at 0, so getMonthValue() is lowered by one.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yesterday's data has visits in a single hour.
        waitFor(() -> visits(chart).equals("20:30 "));
        assertEquals(yesterday.toString(), ((TextView) t.findViewById(R.id.iv_trend_chart_monthly_select_date)).getText().toString());
    }

    /** The chart's hours that had visits, as hour:visits. */
    static String visits(LineChart chart) {
        // Only hours with visits are written, as "hour:visits " with whole numbers; for example
        // "8:12 9:5 12:20 ".
        StringBuilder b = new StringBuilder();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues())
            if (e.getY() > 0) b.append((int) e.getX()).append(':').append((int) e.getY()).append(' ');
        return b.toString();
    }

    @Test
    public void articleRankingFromTheTaskCenterOpensAndMarksRead() throws Exception {
        loginAs("13800000001", "123456");
        // One read of article 4 comes before the ranking opens.
        friendReads(4, 1);
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        RecyclerView newbie = center.findViewById(R.id.rv_task_center_newbie);
        waitFor(() -> rows(newbie).size() == 3);
        // The third newbie task's button opens the article ranking.
        row(newbie, 2).findViewById(R.id.tv_task_center_newbie_btn).performClick();
        TopActivity top = next(center, TopActivity.class);
        List<View> pages = pages(top.getSupportFragmentManager(), BaseFragment.class);
        RecyclerView today = list(pages.get(0)), week = list(pages.get(1)), month = list(pages.get(2));
        waitFor(() -> rows(today).size() == 4);
        // These orders are compared unsorted because the ranking order is what is tested.
        assertEquals("[1, 5, 2, 4]", col(rows(today), (TopArticleBean b) -> b.getId() + "", false));
        select(top.findViewById(R.id.tl_top), 1);
        waitFor(() -> rows(week).size() == 6);
        assertEquals("[9, 5, 1, 3, 2, 4]", col(rows(week), (TopArticleBean b) -> b.getId() + "", false));
        select(top.findViewById(R.id.tl_top), 2);
        waitFor(() -> rows(month).size() == 6);
        // The month ranking has 7 articles: 6 on the first page and 1 on the second.
        Callable<Boolean> told = inStep(month);
        scrollToTheEnd(month);
        assertTrue(told.call());
        assertEquals("[13, 9, 5, 1, 3, 2, 4]", col(rows(month), (TopArticleBean b) -> b.getId() + "", false));
        // open the first of today's and see it read, also after a refresh
        select(top.findViewById(R.id.tl_top), 0);
        row(today, 0).performClick();
        Intent open = shadowOf(top).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("article_id", 0));
        // The tapped row's bean is marked read at once, before any reload.
        assertTrue(((TopArticleBean) rows(today).get(0)).isRead());
        // The old bean is kept so the wait below can tell, by identity, when a refresh has
        // replaced the rows.
        Object before = rows(today).get(0);
        pull(pages.get(0));
        waitFor(() -> rows(today).size() == 4 && rows(today).get(0) != before);
        assertTrue(((TopArticleBean) rows(today).get(0)).isRead());
        // Only the opened article is read; the next one isn't.
        assertFalse(((TopArticleBean) rows(today).get(1)).isRead());
    }

    @Test
    public void incomeRankingByTodayYesterdayAndWeek() throws Exception {
        loginAs("13800000001", "123456");
        RankActivity r = Robolectric.buildActivity(RankActivity.class).setup().get();
        // The rank pages live in RankFragment's child fragment manager, not in the activity's.
        Fragment rank = r.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RankFragment).findFirst().get();
        List<View> pages = pages(rank.getChildFragmentManager(), BaseFragment.class);
        TabLayout tabs = rank.getView().findViewById(R.id.tabLayout);
        // Formats a row as name plus transmit income, e.g. one ending " 4.00".
        Function<RankPageBean, String> who = b -> b.getUser().getName() + " " + b.getTransmitIncome();
        RecyclerView today = list(pages.get(0)), yesterday = list(pages.get(1)), week = list(pages.get(2));
        waitFor(() -> rows(today).size() == 2);
        assertEquals("[小明 4.00, 小红 0.80]", col(rows(today), who, false));
        assertEquals("1 小明 总收益：4.00元 ", texts(row(today, 0)));
        select(tabs, 1);
        waitFor(() -> rows(yesterday).size() == 2);
        assertEquals("[小明 3.00, 老周 1.20]", col(rows(yesterday), who, false));
        select(tabs, 2);
        waitFor(() -> rows(week).size() == 4);
        assertEquals("[小明 7.00, 小美 4.00, 小红 1.28, 老周 1.20]", col(rows(week), who, false));
        // One more read adds 0.20 to the top earner's week, so after the pull 7.00 becomes 7.20.
        friendReads(1, 1);
        pull(pages.get(2));
        waitFor(() -> col(rows(week), who, false).startsWith("[小明 7.20"));
        // three more earners make a second page
        edit(db -> {
            for (int i = 6; i <= 8; i++) {
                db.getAsJsonArray("users").add(JsonParser.parseString("{\"id\":" + i + ",\"name\":\"友" + i + "\",\"no\":\"10000" + i + "\"}"));
                db.getAsJsonArray("bills").add(JsonParser.parseString("{\"user\":" + i + ",\"type\":1,\"amount\":\"0.10\",\"created_at\":\"" + LocalDate.now() + " 00:00:01\"}"));
            }
        });
        pullThenLoadTheSecondPage(pages.get(2), week);
    }

    @Test
    public void messagesFromThePushTarget() throws Exception {
        loginAs("13800000001", "123456");
        // The push extras name target page 4, and MainActivity is expected to go on to the message
        // screen.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("from", 1001).putExtra("notification_extras", "{\"target_page\":4}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        MyMessageActivity m = next(main, MyMessageActivity.class);
        // The pager opens at page 1, not page 0.
        assertEquals(1, ((ViewPager) m.findViewById(R.id.vp_message)).getCurrentItem());
        List<RecyclerView> tabs = lists(m.findViewById(R.id.vp_message));
        assertEquals(2, tabs.size());
        // Both lists are complete once each shows its end footer.
        waitFor(() -> tabs.stream().allMatch(rv -> texts(rv).contains("没有更多了")));
        List<String> both = new ArrayList<>();
        for (RecyclerView rv : tabs) both.add(col(rows(rv), MyMessageBean.DataBean::getTitle, false));
        // Sorting makes the check independent of which list sits in which page.
        both.sort(null);
        assertEquals("[[好友加入, 提现到账], [系统维护通知, 五一活动]]", both.toString());
    }
}
