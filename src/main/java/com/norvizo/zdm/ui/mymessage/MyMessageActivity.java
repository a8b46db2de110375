/*
 * Shows two message lists, one per tab, each a RecyclerView that the ViewPager pages between and
 * the TabLayout labels. initView builds both pages with their own adapter. initData opens the tab
 * named by the intent and asks for page 1 of both tabs, and each tab's load-more asks for its own
 * next page. mPageNos holds the page last requested per tab, and onGetList reads it for the tab
 * index it receives to decide whether a reply replaces the list, appends to it or ends paging.
 */
package com.norvizo.zdm.ui.mymessage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseMvpActivity;
import com.norvizo.zdm.bean.MyMessageBean;
import com.norvizo.zdm.util.DeviceUtils;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：两个tab（消息、通知），各自分页加载；extra "tab" 选择打开哪个tab
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessagePresenter, MyMessageModel> implements MyMessageContract.IView {

    TabLayout tlTabs;
    RelativeLayout rlActionBar;
    ViewPager vpMessage;

    /**
     * Index 0 and 1 are the two tabs; the array length sets both the loop count in initView and
     * the pager's page count.
     */
    private final RecyclerView[] mPages = new RecyclerView[2];
    /**
     * Filled in tab order by the same loop, so mAdapters.get(tab) always belongs to mPages[tab].
     */
    private final List<BaseQuickAdapter<MyMessageBean.DataBean, BaseViewHolder>> mAdapters = new ArrayList<>();
    /**
     * Page last asked for, per tab.
     */
    private final int[] mPageNos = new int[2];

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_message;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        for (int i = 0; i < mPages.length; i++) {
            // The loop variable is not effectively final, so the tab index is copied into a final
            // local that each load-more lambda can capture.
            final int tab = i;
            RecyclerView rv = new RecyclerView(mContext);
            rv.setLayoutManager(new WrapLinearLayoutManager(mContext));
            BaseQuickAdapter<MyMessageBean.DataBean, BaseViewHolder> adapter =
                    new BaseQuickAdapter<MyMessageBean.DataBean, BaseViewHolder>(R.layout.item_my_message, new ArrayList<>()) {
                        @Override
                        protected void convert(BaseViewHolder helper, MyMessageBean.DataBean item) {
                            helper.setText(R.id.tv_my_message_title, item.getTitle());
                            helper.setText(R.id.tv_my_message_time, item.getCreated_at());
                            helper.setText(R.id.tv_my_message_content, item.getContent());
                        }
                    };
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, rv, false));
            adapter.setLoadMoreView(new BrvahLoadMoreView());
            // Load-more asks for one past the page last requested for this tab; after page 2, for
            // example, it asks for page 3.
            adapter.setOnLoadMoreListener(() -> getList(tab, mPageNos[tab] + 1), rv);
            rv.setAdapter(adapter);
            mPages[i] = rv;
            mAdapters.add(adapter);
        }
        String[] titles = {"消息", "通知"};
        vpMessage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pages are built once and held in mPages, so instantiateItem reuses the same
                // RecyclerView and destroyItem only detaches it, keeping its loaded items.
                container.addView(mPages[position]);
                return mPages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after the pager has its adapter, so the tabs take their titles from getPageTitle.
        tlTabs.setupWithViewPager(vpMessage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extra is used as a page position and defaults to the first tab.
        vpMessage.setCurrentItem(getIntent().getIntExtra("tab", 0));
        getList(0, 1);
        getList(1, 1);
    }

    private void getList(int tab, int page) {
        if (mPresenter == null) {
            return;
        }
        // The page is recorded before the request so the reply can tell a refresh from a
        // load-more; with no presenter nothing is recorded or sent.
        mPageNos[tab] = page;
        mPresenter.getList(tab, page);
    }

    @Override
    public void onGetList(int tab, boolean success, MyMessageBean bean) {
        BaseQuickAdapter<MyMessageBean.DataBean, BaseViewHolder> adapter = mAdapters.get(tab);
        // Only page 1 counts as a refresh; a reply for tab 1 after mPageNos[1] became 3 is handled
        // as a load-more.
        boolean refresh = mPageNos[tab] == 1;
        if (!success) {
            // A failed page is asked for again on the next load-more.
            if (!refresh) {
                // Example: page 3 fails, mPageNos goes back to 2, and the next load-more adds one
                // and asks for 3 again. A failed page 1 changes nothing here.
                mPageNos[tab]--;
                adapter.loadMoreFail();
            }
            return;
        }
        // A missing data list is treated as empty, so a refresh shows the empty view and a
        // load-more ends paging.
        List<MyMessageBean.DataBean> data = bean.getData() != null ? bean.getData() : new ArrayList<>();
        if (refresh) {
            adapter.setNewData(data);
        } else if (data.isEmpty()) {
            // An empty later page means there is nothing more to load for this tab.
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
    }
}
