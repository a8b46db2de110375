/*
 * initView takes the subclass's normal view and the fl_abnormal_container, then inflates the three
 * status views once. The error view's tv_error click is wired to retry. Each show method places
 * exactly one status view in the container and makes the normal view INVISIBLE. Each hide method
 * returns to the normal view, whichever status is on screen.
 */
package com.norvizo.zdm.base;

import android.view.View;
import android.widget.FrameLayout;

import com.norvizo.zdm.R;

/**
 * Activity that shows either the subclass's normal view or one of three status views (loading,
 * empty, error) in the layout's fl_abnormal_container; the twin of BaseMutilStatusMvpFragment.
 */
public abstract class BaseMutilStatusMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMvpActivity<P, M> implements IBaseMutilStatusMvpView {
    /**
     * Comes from getNormalView during initView; before that it is null and every status call is
     * ignored.
     */
    private View mNormalView;// 正常情况下显示的View

    private FrameLayout mFlAbnormalContainer;// 异常情况的容器

    protected View mLoadingView;// 加载视图
    protected View mErrorView; // 错误视图
    protected View mEmptyView;// 空数据视图

    @Override
    public void initView() {
        super.initView();

        mNormalView = getNormalView();
        mFlAbnormalContainer = findViewById(R.id.fl_abnormal_container);

        // Inflated with a null parent, so the root's layout_ attributes from XML are dropped and
        // the container's default layout params apply when it is added.
        mLoadingView = getLayoutInflater().inflate(R.layout.view_loading, null, false);
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view_common, null, false);
        mErrorView = getLayoutInflater().inflate(R.layout.view_error, null, false);
        // A tap on the error text calls retry.
        mErrorView.findViewById(R.id.tv_error).setOnClickListener(v -> retry());
    }

    @Override
    public void showLoading() {
        showStatusView(mLoadingView);
    }

    @Override
    public void hideLoading() {
        showNormalView();
    }

    @Override
    public void showEmpty() {
        showStatusView(mEmptyView);
    }

    @Override
    public void hideEmpty() {
        showNormalView();
    }

    @Override
    public void showError() {
        showStatusView(mErrorView);
    }

    @Override
    public void hideError() {
        showNormalView();
    }

    @Override
    public void retry() {
        // The default only leaves the error state; subclasses override this to reload, calling
        // super to hide the error view.
        hideError();
    }

    /**
     * 只保留一个状态视图在容器里，正常视图用INVISIBLE保留占位
     */
    private void showStatusView(View statusView) {
        // Ignored before initView, or when the subclass supplied no normal view or the status view
        // is missing.
        if (mNormalView == null || mFlAbnormalContainer == null || statusView == null) return;
        // Cleared first because a view can have only one parent, and only one status may be
        // visible at a time.
        mFlAbnormalContainer.removeAllViews();
        mFlAbnormalContainer.addView(statusView);
        mNormalView.setVisibility(View.INVISIBLE);
        mFlAbnormalContainer.setVisibility(View.VISIBLE);
    }

    private void showNormalView() {
        if (mNormalView == null || mFlAbnormalContainer == null) return;
        // Any hide method lands here, so hideEmpty also removes an error view, for example.
        mFlAbnormalContainer.setVisibility(View.INVISIBLE);
        mNormalView.setVisibility(View.VISIBLE);
        // The status view is detached so that a later show can add it again.
        mFlAbnormalContainer.removeAllViews();
    }

    /**
     * 返回正常情况下显示的视图
     */
    protected abstract View getNormalView();
}
