/*
 * Looks up the activity's SmartRefreshLayout and RecyclerView by id and stores them in its fields,
 * failing through Utils.findRequiredViewAsType if a view is missing or of the wrong type. The
 * one-argument constructor searches the window's decor view. unbind clears both fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.norvizo.zdm.ui.incomedetail2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailActivity2_ViewBinding implements Unbinder {
  private IncomeDetailActivity2 target;

  public IncomeDetailActivity2_ViewBinding(IncomeDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailActivity2_ViewBinding(IncomeDetailActivity2 target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRecyclerView = null;
  }
}
