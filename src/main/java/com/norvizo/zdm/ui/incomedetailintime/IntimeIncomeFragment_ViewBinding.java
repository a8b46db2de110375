/*
 * Binds the fragment's SmartRefreshLayout and RecyclerView from the given root view by id,
 * throwing through Utils.findRequiredViewAsType when either is missing or has the wrong type.
 * unbind nulls both fields and forgets the target, so calling it twice throws
 * IllegalStateException.
 */
package com.norvizo.zdm.ui.incomedetailintime;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntimeIncomeFragment_ViewBinding implements Unbinder {
  private IntimeIncomeFragment target;

  public IntimeIncomeFragment_ViewBinding(IntimeIncomeFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntimeIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
