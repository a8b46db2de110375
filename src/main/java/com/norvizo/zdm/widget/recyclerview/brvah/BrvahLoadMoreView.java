package com.norvizo.zdm.widget.recyclerview.brvah;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * <p>描述：列表统一使用的加载更多底部视图（加载中、失败点击重试、没有更多）</p>
 */
public class BrvahLoadMoreView extends LoadMoreView {
}
