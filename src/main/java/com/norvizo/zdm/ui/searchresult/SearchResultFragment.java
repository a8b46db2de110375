/*
 * Lists article search results for a keyword, one page at a time. setKeyword stores the keyword,
 * and getSearchResult(false) searches it from page 1. Load-more calls getSearchResult(true) for
 * the page after mPage, and mPage only moves when a page arrives. The fragment owns an RxManager,
 * exposes it through IRxManagerOwner and disposes it in onDestroy. A tap opens the article detail
 * with the item's id and jump URL.
 */
package com.norvizo.zdm.ui.searchresult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.zdm.R;
import com.norvizo.zdm.base.BaseFragment;
import com.norvizo.zdm.base.lifecycle.IRxManagerOwner;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.NetErrorBean;
import com.norvizo.zdm.net.BaseResponse;
import com.norvizo.zdm.net.RetrofitManager;
import com.norvizo.zdm.net.api.ApiService;
import com.norvizo.zdm.net.observer.BaseObserver;
import com.norvizo.zdm.net.rx.RxManager;
import com.norvizo.zdm.ui.articlelist.ArticleListAdapter;
import com.norvizo.zdm.util.ActivityManagers;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：按关键字分页列出文章，点击进入文章详情
 */
public class SearchResultFragment extends BaseFragment implements IRxManagerOwner {

    /**
     * Created with the fragment and disposed in onDestroy after the base class's teardown.
     */
    private final RxManager mRxManager = new RxManager();

    private ArticleListAdapter mAdapter;
    private String mKeyword;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public RxManager getRxManager() {
        return mRxManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRxManager.dispose();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_result;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        // Page type 103 shows every result with the single small image layout.
        mAdapter = new ArticleListAdapter(103, new ArrayList<>());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_common, rv, false));
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, v, position) -> ActivityManagers.startNewsDetail(mActivity,
                mAdapter.getItem(position).getId(), mAdapter.getItem(position).getJumpUrl()));
        // Load-more always continues the stored keyword from the page after mPage.
        mAdapter.setOnLoadMoreListener(() -> getSearchResult(true), rv);
        rv.setAdapter(mAdapter);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void clearSearchResult() {
        // mAdapter is null until initView has run, so clearing before then is ignored.
        if (mAdapter != null) {
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * @param isLoadMore false时从第一页重新搜索；mPage只在成功后前进
     */
    public void getSearchResult(boolean isLoadMore) {
        // Example: with mPage at 2, a load-more asks for page 3 and a new search asks for page 1.
        int page = isLoadMore ? mPage + 1 : 1;
        addDisposable(RetrofitManager.getInstance().createService(ApiService.class).articleSearch(mKeyword, page),
                new BaseObserver<BaseResponse<List<ArticlesBean.ArticleBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ArticlesBean.ArticleBean>> response) {
                        // mPage is set from the captured page only when a reply arrives, so a
                        // failed load-more leaves it unchanged and the retry asks for the same
                        // page.
                        mPage = page;
                        // A missing list counts as empty: a new search then shows the empty view
                        // and a load-more ends paging.
                        List<ArticlesBean.ArticleBean> data = response.getData() != null ? response.getData() : new ArrayList<>();
                        if (!isLoadMore) {
                            // A new search replaces the list, so results for an earlier keyword
                            // are dropped.
                            mAdapter.setNewData(data);
                        } else if (data.isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.addData(data);
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(NetErrorBean netErrorBean) {
                        super.onError(netErrorBean);
                        // A failed new search gets only the base error handling and the list stays
                        // as it was.
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
