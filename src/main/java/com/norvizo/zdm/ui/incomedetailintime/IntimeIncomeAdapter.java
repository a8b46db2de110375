/*
 * Binds each ShareIncomeBean to an item_income_detail_intime row: title, optional tag label, time,
 * amount with two decimals, a share image loaded through ImageLoader with a placeholder, and a
 * duration shown only for video items.
 */
package com.norvizo.zdm.ui.incomedetailintime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class IntimeIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {

    public IntimeIncomeAdapter(List<ShareIncomeBean> data) {
        super(R.layout.item_income_detail_intime, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareIncomeBean item) {
        TextView tvTitle = helper.getView(R.id.tv_income_detail_title);
        TextView tvLabel = helper.getView(R.id.tv_income_detail_label);
        TextView tvTime = helper.getView(R.id.tv_income_detail_time);
        TextView tvAmount = helper.getView(R.id.tv_income_detail_amount);
        ImageView ivImg = helper.getView(R.id.iv_income_detail_img);
        TextView tvVideoDuration = helper.getView(R.id.tv_income_detail_video_duration);

        // Title and time are cleared when the item has none, so a recycled view shows nothing old.
        if (StringUtils.notEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }

        // With no tag value the label is set to GONE, so it takes no space in the row.
        if (StringUtils.notEmpty(item.getTag_value())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTag_value());
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        if (item.getCreated_at() != null && StringUtils.notEmpty(item.getCreated_at())) {
            tvTime.setText(item.getCreated_at());
        } else {
            tvTime.setText("");
        }

        // A non-empty amount must parse as a double and is then shown with exactly two decimals,
        // e.g. "3.5" becomes "3.50" and "7" becomes "7.00"; an empty amount shows "0.00".
        tvAmount.setText(StringUtils.notEmpty(item.getAmount())
                ? new DecimalFormat("0.00").format(Double.parseDouble(item.getAmount()))
                : "0.00");

        // Loaded on every bind, so a recycled row never keeps the previous item's image; the
        // placeholder covers the wait and a missing image.
        ImageLoader.load(mContext, item.getShare_img(), R.drawable.placeholder_home_page_type1,
                ivImg);

        // type 2 is a video item, which shows its duration
        if (item.getType() == 2) {
            tvVideoDuration.setVisibility(View.VISIBLE);
            tvVideoDuration.setText(item.getVideo_time());
        } else {
            // INVISIBLE rather than GONE keeps the duration's space in the layout for non-video
            // items.
            tvVideoDuration.setVisibility(View.INVISIBLE);
        }
    }
}
