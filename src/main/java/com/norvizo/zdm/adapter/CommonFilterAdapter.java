/*
 * Binds filter option beans to popup rows: each row shows the option text in one color when
 * selected and another otherwise, and has a divider that is hidden only on the last row.
 */
package com.norvizo.zdm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.CommonFilterBean;

import java.util.List;

/**
 * 常用过滤器适配器
 */
public class CommonFilterAdapter extends BaseQuickAdapter<CommonFilterBean, BaseViewHolder> {


    public CommonFilterAdapter(List<CommonFilterBean> data) {
        super(R.layout.popupwindow_common_filter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFilterBean item) {

        TextView textView = helper.getView(R.id.tv_common_filter_item_text);
        View lineView = helper.getView(R.id.view_common_filter_item_line);

        textView.setText(item.getText());
        // The color is set in both cases, because recycled holders would otherwise keep the
        // selected color.
        textView.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.color_2196f3 : R.color.color_202020));
        // With four options, only position 3 hides its divider. Visibility is set both ways
        // because holders are reused.
        lineView.setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
