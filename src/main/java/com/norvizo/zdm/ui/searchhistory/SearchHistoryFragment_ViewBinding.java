/*
 * Fills SearchHistoryFragment's heading text, clear-all text and RecyclerView fields by looking up
 * their ids under the given fragment view, and sets them back to null on unbind. Only the
 * two-argument constructor exists, so the caller must pass the inflated root view.
 */
package com.norvizo.zdm.ui.searchhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    this.target = target;

    target.mTvRecentHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history_recent, "field 'mTvRecentHistory'", TextView.class);
    target.mTvClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history_clear, "field 'mTvClearHistory'", TextView.class);
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecentHistory = null;
    target.mTvClearHistory = null;
    target.mRvHistory = null;
  }
}
