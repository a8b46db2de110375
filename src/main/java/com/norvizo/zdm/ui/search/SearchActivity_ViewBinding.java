/*
 * Fills SearchActivity's three view fields by looking up their ids under a root view, and empties
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.norvizo.zdm.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is of another type; the quoted text names the
    // field in that error.
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtKeyword'", EditText.class);
    target.mIvClearKeyword = Utils.findRequiredViewAsType(source, R.id.iv_search_clear_keyword, "field 'mIvClearKeyword'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_search_keyword, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeyword = null;
    target.mIvClearKeyword = null;
    target.mTvSearch = null;
  }
}
