/*
 * Keeps up to 10 search keywords, newest first, and shows them in a RecyclerView. The list is
 * loaded from the JSON string stored under "keywords_json" in initData and written back only in
 * onDestroy, so changes in between stay in memory. SearchActivity adds keywords through insert.
 * Tapping a row calls back into SearchActivity.search, the row icon deletes one entry and the
 * clear text deletes all of them. Every change ends in updateUI.
 */
package com.norvizo.zdm.ui.searchhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseFragment;
import com.norvizo.zdm.ui.search.SearchActivity;
import com.norvizo.zdm.util.GsonUtils;
import com.norvizo.zdm.util.ListUtils;
import com.norvizo.zdm.util.SpUtils;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_search_history_recent)
    TextView mTvRecentHistory;
    @BindView(R.id.tv_search_history_clear)
    TextView mTvClearHistory;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvHistory;

    private SearchHistoryAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * replaced; notifyDataSetChanged then shows the changes.
     */
    private List<String> mHistoryDatas = new ArrayList<>();

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persisting here means the history written back is the in-memory list at the time the
        // fragment is destroyed.
        list2JsonAndSave2Sp();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mTvClearHistory.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        query();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_history_clear:
                delectAll();
                break;
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRvHistory.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        mAdapter = new SearchHistoryAdapter(mHistoryDatas);
        // The adapter shows this view in place of rows while the list is empty.
        View emptyView = LayoutInflater.from(mActivity)
                .inflate(R.layout.view_empty_search_history, mRvHistory, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check ignores a tap whose position no longer exists in the list.
                if (ListUtils.notEmpty(mHistoryDatas) && mHistoryDatas.size() > position) {
                    String keyword = mHistoryDatas.get(position);
                    // 跳转搜索结果页面
                    if (null != getActivity() && getActivity() instanceof SearchActivity) {
                        ((SearchActivity) getActivity()).search(keyword);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                delete(position);
            }
        });
        mRvHistory.setAdapter(mAdapter);
    }

    /**
     * 保存最新搜索
     *
     * @param keyword
     */
    public void insert(String keyword) {
        // A repeated keyword is removed first so it moves to the top: inserting "b" into
        // ["a","b","c"] gives ["b","a","c"].
        if (mHistoryDatas.contains(keyword)){
            mHistoryDatas.remove(keyword);
        }
        // The list is capped at 10. With 10 entries the oldest (index 9) is dropped before the new
        // one goes in front. A repeated keyword already shrank the list to 9, so nothing is
        // dropped.
        if (mHistoryDatas.size() < 10) {
            mHistoryDatas.add(0, keyword);
        } else {
            mHistoryDatas.remove(9);
            mHistoryDatas.add(0, keyword);
        }
        updateUI();
    }

    /**
     * 删除单个记录
     *
     * @param pos
     */
    private void delete(int pos) {
        if (ListUtils.notEmpty(mHistoryDatas) && mHistoryDatas.size() > pos) {
            mHistoryDatas.remove(pos);
            updateUI();
        }
    }

    /**
     * 删除全部记录
     */
    private void delectAll() {
        mHistoryDatas.clear();
        updateUI();
    }

    /**
     * 保存list转存json到Sp
     */
    private void list2JsonAndSave2Sp() {
        // An empty list is stored as null rather than as a JSON array.
        SpUtils.saveString(mActivity, "keywords_json",
                ListUtils.notEmpty(mHistoryDatas) ? GsonUtils.obj2Json(mHistoryDatas) : null);
    }

    /**
     * 查询搜索历史
     */
    private void query() {
        // Clearing first keeps a repeated load from duplicating entries.
        mHistoryDatas.clear();
        String keywordsJson = SpUtils.getString(mActivity, "keywords_json");
        if (StringUtils.notEmpty(keywordsJson)) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds a List<String>.
            List<String> keywords = gson.fromJson(keywordsJson, new TypeToken<List<String>>() {
            }.getType());
            mHistoryDatas.addAll(keywords);
        }
        updateUI();
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        mAdapter.notifyDataSetChanged();
        // The heading uses the darker color while there are entries and the lighter one when the
        // list is empty. The clear-all text is shown only while there are entries.
        mTvRecentHistory.setTextColor(ContextCompat.getColor(mActivity,
                ListUtils.notEmpty(mHistoryDatas) ? R.color.color_333333 : R.color.color_999999));
        ViewUtils.setIsVisible(mTvClearHistory, ListUtils.notEmpty(mHistoryDatas));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_history;
    }
}
