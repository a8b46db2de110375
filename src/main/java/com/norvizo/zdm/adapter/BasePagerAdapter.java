/*
 * A generic ViewPager adapter that inflates one layout per page, keeps the view of each live page
 * in a position map, and leaves binding to a subclass through onBindViewData. Data comes in
 * through the constructors, setNewData or addData, and each change calls notifyDataSetChanged.
 * Because getItemPosition returns POSITION_NONE, every page is then rebuilt. When the last page is
 * instantiated, one load-more request goes to the registered listener. No further request is sent
 * until loadMoreComplete or loadMoreFail is called, and loadMoreEnd stops requests for good. Child
 * clicks go through one shared listener, which reads the page position from the clicked view's
 * tag.
 */
package com.norvizo.zdm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context mContext;

    private int mItemLayoutResId;

    /**
     * Starts as an empty list so getCount and addData work before any data is set. The
     * three-argument constructor stores the caller's list itself, so later addData calls write
     * into that list.
     */
    private List<T> mData = new ArrayList<>();

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_END = 2;

    private LayoutInflater mLayoutInflater;

    /**
     * DEFAULT lets a request go out, and LOADING blocks one until loadMoreComplete or
     * loadMoreFail. END blocks requests for good, because nothing here leaves it.
     */
    private int mLoadStatus = STATUS_DEFAULT;

    /**
     * Maps a position to the view inflated for it. Entries are added in instantiateItem and
     * removed in destroyItem, so only pages the pager currently holds can be found.
     */
    private Map<Integer, View> mPositionViews = new HashMap<>();

    /**
     * 子条目点击监听
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * 子条目点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is read back from the tag that addOnClickListener stored on the clicked
            // child.
            mOnItemChildClickListener.onClick(BasePagerAdapter.this, v, (int) v.getTag());
        }
    };

    public BasePagerAdapter(Context context, int itemLayoutResId) {
        this.mContext = context;
        this.mItemLayoutResId = itemLayoutResId;
        init();
    }

    public BasePagerAdapter(Context context, int itemLayoutResId, List<T> data) {
        this.mContext = context;
        this.mItemLayoutResId = itemLayoutResId;
        this.mData = data;
        init();
    }

    public void setNewData(List<T> data) {
        // A null list is replaced by an empty one, so getCount and getItem keep working.
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Null or empty input changes nothing and skips the refresh.
        if (data != null && !data.isEmpty()) {
            this.mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing; for example, position 3 on a
        // three-item list returns null.
        return (mData != null && !mData.isEmpty() && position >= 0 && position < mData.size()) ? mData.get(position) : null;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Each listed child of itemView gets the page position as its tag and the shared click
     * listener, so the callback can report which page was clicked. Passing no ids wires nothing.
     */
    public void addOnClickListener(int position, View itemView, @NonNull @IdRes Integer... ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        for (int id : ids) {
            View view = itemView.findViewById(id);
            view.setTag(position);
            view.setOnClickListener(mOnClickListener);
        }
    }

    public View getViewByPosition(int position, @IdRes int resId) {
        // Returns null for a page that was destroyed or never created.
        if (!mPositionViews.containsKey(position)) {
            return null;
        }
        return mPositionViews.get(position).findViewById(resId);
    }

    private LayoutInflater getLayoutInflater() {
        // The inflater is created from the context on first use and reused after that.
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(mContext);
        return mLayoutInflater;
    }

    private void init() {

    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Every page is rebuilt after setNewData or addData, so none keeps showing an old item.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated without a parent and added by hand, because instantiateItem must
        // put the page view into the container itself.
        View view = getLayoutInflater().inflate(mItemLayoutResId, null);
        container.addView(view);
        // The view is recorded before binding, so getViewByPosition already works inside
        // onBindViewData.
        mPositionViews.put(position, view);
        onBindViewData(position, view, mData.get(position));

        // 当前页面为最后一页时，加载下一页数据
        if (position == getCount() - 1) {
            loadMoreRequested();
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mPositionViews.remove(position);
        container.removeView((View) object);
    }

    protected abstract void onBindViewData(int position, View view, T t);

    // load more -------------------------------------------------------------------------------------------------------------------------------

    private RequestLoadMoreListener mLoadMoreListener;

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mLoadMoreListener = requestLoadMoreListener;
    }

    public void setEnableLoadMore(boolean enable) {

    }

    private void loadMoreRequested() {
        if (mLoadStatus == STATUS_LOADING || mLoadStatus == STATUS_END)
            return;

        // The state is set before the listener runs, so a loadMoreComplete called synchronously
        // inside the callback still resets it to DEFAULT.
        mLoadStatus = STATUS_LOADING;
        mLoadMoreListener.onLoadMoreRequested();
    }

    public void loadMoreComplete() {
        if (mLoadStatus == STATUS_END)
            return;
        // Returning to DEFAULT lets the next time the last page is instantiated send another
        // request. After loadMoreEnd this has no effect.
        mLoadStatus = STATUS_DEFAULT;
    }

    public void loadMoreFail() {
        if (mLoadStatus == STATUS_END)
            return;
        mLoadStatus = STATUS_DEFAULT;
    }

    public void loadMoreEnd() {
        mLoadStatus = STATUS_END;
    }

    public void loadMoreEnd(boolean gone) {
        // The gone flag is ignored; this behaves the same as loadMoreEnd().
        mLoadStatus = STATUS_END;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onClick(PagerAdapter adapter, View view, int position);
    }
}
