/*
 * Connects a NewsDetailActivity to the twelve views its @BindView fields name, looking up each one
 * by id under the given root, and detaches them again on unbind. A constructor must run before the
 * activity touches any of these fields. After unbind every one of them is null, so code that runs
 * later must not use them.
 */
package com.norvizo.zdm.ui.newsdetail;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // With no root given, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout change shows up at bind time rather than as a later null.
    target.mTvMoneyRequired = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvMoneyRequired'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_news_detail, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvFloating = Utils.findRequiredViewAsType(source, R.id.iv_news_detail_floating, "field 'mIvFloating'", ImageView.class);
    target.mIvCloseFloating = Utils.findRequiredViewAsType(source, R.id.iv_news_detail_floating_close, "field 'mIvCloseFloating'", ImageView.class);
    target.mIvGetShortChain = Utils.findRequiredViewAsType(source, R.id.iv_news_detail_get_short_chain, "field 'mIvGetShortChain'", ImageView.class);
    target.mTvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_share_friends, "field 'mTvShareFriends'", TextView.class);
    target.mTvShareMoments = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_share_moments, "field 'mTvShareMoments'", TextView.class);
    target.mTvShareUrl = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_share_url, "field 'mTvShareUrl'", TextView.class);
    target.mTvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'mTvSharePrice'", TextView.class);
    target.mLayoutNewDetailPriceRemind = Utils.findRequiredViewAsType(source, R.id.layout_new_detail_price_remind, "field 'mLayoutNewDetailPriceRemind'", ViewGroup.class);
    target.mIvNewDetailHand = Utils.findRequiredViewAsType(source, R.id.iv_new_detail_hand, "field 'mIvNewDetailHand'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the activity is dropped before the fields are cleared, so this object no longer
    // holds the activity.
    this.target = null;

    target.mTvMoneyRequired = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mIvFloating = null;
    target.mIvCloseFloating = null;
    target.mIvGetShortChain = null;
    target.mTvShareFriends = null;
    target.mTvShareMoments = null;
    target.mTvShareUrl = null;
    target.mTvSharePrice = null;
    target.mLayoutNewDetailPriceRemind = null;
    target.mIvNewDetailHand = null;
  }
}
