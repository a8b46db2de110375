/*
 * Binds TopPageFragment's refresh layout and list fields to the views with IDs smartRefreshLayout
 * and recyclerView under the given root view, and clears them on unbind.
 */
package com.norvizo.zdm.ui.top;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopPageFragment_ViewBinding implements Unbinder {
  private TopPageFragment target;

  @UiThread
  public TopPageFragment_ViewBinding(TopPageFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has the wrong type.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPageFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
