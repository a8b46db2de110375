/*
 * Swaps a fragment's main content for a loading, empty or error view shown inside an
 * abnormal-state FrameLayout, and back again. initView builds the three state views and the shared
 * RecyclerView helpers once. Each show method clears the container, adds one state view, hides the
 * normal view and reveals the container; each hide method reverses this. Every show and hide call
 * does nothing until initView has set the fields it null-checks. Tapping the error text calls
 * retry, which by default only hides the error view.
 */
package com.norvizo.zdm.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norvizo.zdm.R;
import com.norvizo.zdm.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.zdm.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

public abstract class BaseMutilStatusMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseMvpFragment<P, M> implements IBaseMutilStatusMvpView {
    private View mNormalView;// 正常情况下显示的View

    private FrameLayout mFlAbnormalContainer;// 异常情况的容器

    protected View mLoadingView;// 加载视图
    protected View mErrorView; // 错误视图
    protected View mEmptyView;// 空数据视图
    //线性布局管理器
    protected RecyclerView.LayoutManager mLinearLayoutManager;
    //Brvah的上啦加载更多
    protected LoadMoreView mLoadMoreView;

    @Override
    public void initView(View viewRoot) {
        super.initView(viewRoot);

        // getNormalView is called after super.initView so subclasses can look up their content
        // view; if it returns null, every show and hide call becomes a no-op.
        mNormalView = getNormalView();
        // The root layout must contain fl_abnormal_container, otherwise this is null and state
        // switching is silently skipped.
        mFlAbnormalContainer = viewRoot.findViewById(R.id.fl_abnormal_container);

        mLinearLayoutManager = new WrapLinearLayoutManager(mActivity);
        mLoadMoreView = new BrvahLoadMoreView();
        // Inflated with a null parent; the view gets its real layout params only when a show
        // method adds it to the container.
        mLoadingView = getLayoutInflater().inflate(R.layout.view_loading, null, false);
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view_common, null, false);
        mErrorView = getLayoutInflater().inflate(R.layout.view_error, null, false);
        // Only the tv_error child reacts to taps, not the whole error view.
        mErrorView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    @Override
    public void showLoading() {
        if (mNormalView == null || mFlAbnormalContainer == null || mLoadingView == null) return;
        // Clearing first keeps at most one state view in the container and detaches this view if
        // it is already there, so addView does not throw for a view that still has a parent.
        mFlAbnormalContainer.removeAllViews();

        mFlAbnormalContainer.addView(mLoadingView);
        // INVISIBLE rather than GONE keeps the normal view's space in the layout while the state
        // view covers it.
        mNormalView.setVisibility(View.INVISIBLE);
        mFlAbnormalContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (mNormalView == null || mFlAbnormalContainer == null) return;

        mFlAbnormalContainer.setVisibility(View.INVISIBLE);
        mNormalView.setVisibility(View.VISIBLE);
        // Removing the state view after hiding lets a later show call add any of the three views
        // again.
        mFlAbnormalContainer.removeAllViews();
    }

    @Override
    public void showEmpty() {
        if (mNormalView == null || mFlAbnormalContainer == null || mEmptyView == null) return;
        mFlAbnormalContainer.removeAllViews();

        mFlAbnormalContainer.addView(mEmptyView);
        mNormalView.setVisibility(View.INVISIBLE);
        mFlAbnormalContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        if (mNormalView == null || mFlAbnormalContainer == null) return;

        mFlAbnormalContainer.setVisibility(View.INVISIBLE);
        mNormalView.setVisibility(View.VISIBLE);
        mFlAbnormalContainer.removeAllViews();
    }

    @Override
    public void showError() {
        if (mNormalView == null || mFlAbnormalContainer == null || mErrorView == null) return;
        mFlAbnormalContainer.removeAllViews();

        mFlAbnormalContainer.addView(mErrorView);
        mNormalView.setVisibility(View.INVISIBLE);
        mFlAbnormalContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        if (mNormalView == null || mFlAbnormalContainer == null) return;

        mFlAbnormalContainer.setVisibility(View.INVISIBLE);
        mNormalView.setVisibility(View.VISIBLE);
        mFlAbnormalContainer.removeAllViews();
    }

    @Override
    public void retry() {
        // Subclasses override this to reload their data; this default only restores the normal
        // view.
        hideError();
    }

    /**
     * 返回正常情况下显示的视图
     *
     * @return 需要显示的视图
     */
    protected abstract View getNormalView();
}
