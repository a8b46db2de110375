/*
 * Shows each history keyword as a list row with a delete icon; clicks on the icon reach the
 * adapter's item-child click listener rather than the row click.
 */
package com.norvizo.zdm.ui.searchhistory;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> dataList) {
        super(R.layout.fragment_search_history_item, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tvContent = holder.getView(R.id.tv_search_history_item);
        // Registering the clear icon makes it report through OnItemChildClickListener, which the
        // fragment uses to delete that row.
        holder.addOnClickListener(R.id.iv_search_history_item_clear);
        tvContent.setText(item);
    }
}
