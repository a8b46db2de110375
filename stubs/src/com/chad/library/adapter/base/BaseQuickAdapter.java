/*
 * Stand-in for BRVAH 2.x BaseQuickAdapter: a RecyclerView adapter over a list of items. Rows are
 * laid out as [header] items... [load-more footer], or [header] [empty view] while the list is
 * empty. Each item row is inflated from the layout id (or the MultiTypeDelegate's layout for its
 * type) and bound through convert(); clicks on rows and on the children named by
 * BaseViewHolder.addOnClickListener go to the listeners with the item's index in the data list.
 * Once a RequestLoadMoreListener is set, binding the footer asks for the next page; the caller
 * then ends that request with loadMoreComplete, loadMoreFail (the footer retries on a tap) or
 * loadMoreEnd.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER = 0x10000111, EMPTY = 0x10000555, FOOTER = 0x10000222;
    private static final int IDLE = 0, LOADING = 1, FAILED = 2, ENDED = 3;

    protected Context mContext;
    protected List<T> mData;
    private int mLayoutResId;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private LoadMoreView mLoadMoreView = new LoadMoreView();
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable, mEndGone;
    private int mLoadMoreStatus = IDLE;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------- rows ----------------------------------------

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private boolean emptyShown() {
        return mEmptyView != null && mData.isEmpty();
    }

    private int footerCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()
                && !(mLoadMoreStatus == ENDED && mEndGone) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The header stays above the empty view here, while BRVAH by default shows only the empty
        // view until setHeaderAndEmpty(true) is called.
        return getHeaderLayoutCount() + (emptyShown() ? 1 : mData.size() + footerCount());
    }

    @Override
    public int getItemViewType(int position) {
        int i = position - getHeaderLayoutCount();
        if (i < 0) return HEADER;
        if (emptyShown()) return EMPTY;
        if (i >= mData.size()) return FOOTER;
        return mMultiTypeDelegate == null ? 0 : mMultiTypeDelegate.typeOf(mData.get(i));
    }

    private static boolean isFullRow(int type) {
        return type == HEADER || type == EMPTY || type == FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER) view = wrap(mHeaderLayout);
        else if (viewType == EMPTY) view = wrap(mEmptyView);
        else if (viewType == FOOTER) view = mLoadMoreView.create(parent);
        else view = LayoutInflater.from(mContext).inflate(mMultiTypeDelegate == null ? mLayoutResId
                : mMultiTypeDelegate.layoutOf(viewType), parent, false);
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == FOOTER) {
            view.setOnClickListener(v -> {
                if (mLoadMoreStatus == FAILED) setLoadMoreStatus(IDLE);
            });
        } else if (!isFullRow(viewType)) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    /** Puts a kept view (header layout, empty view) into a new row, taking it from its old row. */
    private View wrap(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout row = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        row.addView(view);
        return row;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == FOOTER) {
            if (mLoadMoreStatus == IDLE) {
                mLoadMoreStatus = LOADING;
                // Posted: the listener may change the adapter, which RecyclerView forbids mid-layout.
                holder.itemView.post(() -> {
                    if (mLoadMoreStatus == LOADING && footerCount() > 0) mLoadMoreListener.onLoadMoreRequested();
                });
            }
            mLoadMoreView.show(holder.itemView, mLoadMoreStatus);
        } else if (!isFullRow(type)) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    void onChildClick(View view, BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position - getHeaderLayoutCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullRow(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Only sets the adapter and may be called again; BRVAH keeps the RecyclerView itself here and
     * throws when an adapter is bound twice. This stub learns the RecyclerView in
     * onAttachedToRecyclerView instead.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    // ---------------------------------------- data ----------------------------------------

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        // A new first page starts paging afresh.
        mLoadMoreEnable = mLoadMoreListener != null;
        mLoadMoreStatus = IDLE;
        mEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        int start = getHeaderLayoutCount() + mData.size();
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(data);
        if (wasEmpty) notifyDataSetChanged();
        else notifyItemRangeInserted(start, data.size());
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** The child viewId of the row showing the item at position, or null while it isn't shown. */
    public View getViewByPosition(int position, int viewId) {
        // Gives null while no RecyclerView is known, where BRVAH throws and asks for the
        // RecyclerView to be bound first.
        RecyclerView.ViewHolder holder = mRecyclerView == null ? null
                : mRecyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    // ---------------------------------------- load more ----------------------------------------

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        mRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        int had = footerCount();
        mLoadMoreEnable = enable;
        notifyFooter(had);
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(IDLE);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(FAILED);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** Ends paging: the footer says there is no more data, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        int had = footerCount();
        mEndGone = gone;
        mLoadMoreStatus = ENDED;
        notifyFooter(had);
    }

    private void setLoadMoreStatus(int status) {
        int had = footerCount();
        mLoadMoreStatus = status;
        notifyFooter(had);
    }

    private void notifyFooter(int had) {
        int position = getHeaderLayoutCount() + mData.size();
        int now = footerCount();
        if (had > 0 && now > 0) notifyItemChanged(position);
        else if (had > 0) notifyItemRemoved(position);
        else if (now > 0) notifyItemInserted(position);
    }

    /** Turns load more off once the list, after its next layout, turns out not to fill the view. */
    public void disableLoadMoreIfNotFullPage() {
        RecyclerView rv = mRecyclerView;
        // Returns quietly when no RecyclerView is known, while BRVAH throws here if the adapter is
        // not bound.
        if (rv == null) return;
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!rv.isShown() || rv.isLayoutRequested()) return;
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!rv.canScrollVertically(1) && !rv.canScrollVertically(-1)) setEnableLoadMore(false);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
