/*
 * Shows each share entry's title in a row with a share button that reports clicks through the
 * item-child click listener, and hides the divider only on the last row.
 */
package com.norvizo.zdm.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.ArticleShareBean;

import java.util.List;

public class SelectShareAdapter extends BaseQuickAdapter<ArticleShareBean.OtherShareBean, BaseViewHolder> {
    public SelectShareAdapter(List<ArticleShareBean.OtherShareBean> data) {
        super(R.layout.dialog_fragment_select_share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleShareBean.OtherShareBean bean) {
        holder.setText(R.id.item_tv_title, bean.getTitle());
        holder.addOnClickListener(R.id.item_btn_share);
        // Recycled rows keep their old visibility, so the divider is set visible again in the
        // other branch; with 3 items only position 2 hides it.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            //最后一个隐藏分割线
            holder.getView(R.id.item_view_linear).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_view_linear).setVisibility(View.VISIBLE);
        }
    }

}
