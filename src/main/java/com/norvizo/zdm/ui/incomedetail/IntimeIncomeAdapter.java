/*
 * Binds one share-income record to a list row: title, optional tag label, creation time, floored
 * amount, cover image and, for video items, a duration. Rows are reused, so each field is set or
 * cleared on every bind to stop values leaking from the row shown before.
 */
package com.norvizo.zdm.ui.incomedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 及时收入
 */
public class IntimeIncomeAdapter extends BaseQuickAdapter<ShareIncomeBean, BaseViewHolder> {

    public IntimeIncomeAdapter(List<ShareIncomeBean> data) {
        super(R.layout.item_income_detail_intime, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareIncomeBean item) {
        TextView tvTitle = holder.getView(R.id.tv_income_detail_title);
        TextView tvLabel = holder.getView(R.id.tv_income_detail_label);
        TextView tvTime = holder.getView(R.id.tv_income_detail_time);
        TextView tvAmount = holder.getView(R.id.tv_income_detail_amount);
        ImageView ivImg = holder.getView(R.id.iv_income_detail_img);
        TextView tvDuration = holder.getView(R.id.tv_income_detail_video_duration);

        // Rows are reused, so an empty title is cleared rather than left from the previous item.
        if (StringUtils.notEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }
        // The label is hidden with GONE when there is no tag, so it takes no space.
        if (StringUtils.notEmpty(item.getTag_value())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getTag_value());
        } else {
            tvLabel.setVisibility(View.GONE);
        }

        // The time is cleared first, so an empty creation time leaves none of the previous row's.
        tvTime.setText("");
        if (item.getCreated_at() != null) {
            if (StringUtils.notEmpty(item.getCreated_at())) {
                tvTime.setText(item.getCreated_at());
            }
        }

        // An empty amount shows "0.00". Otherwise the value is floored to two decimals: "7.899"
        // gives "7.89".
        String amount = StringUtils.notEmpty(item.getAmount()) ? formatDecimal(Double.parseDouble(item.getAmount())) : "0.00";
        tvAmount.setText(amount);

        // The same placeholder is used while loading and on error.
        ImageLoader.load(mContext, item.getShare_img(), R.drawable.placeholder_home_page_type1, R.drawable.placeholder_home_page_type1, ivImg);

        // Only type "2" shows a duration. Other types use INVISIBLE, which hides the duration but
        // keeps its space so the row layout stays the same.
        if ("2".equals(item.getType())) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(item.getVideo_time());
        } else {
            tvDuration.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Same rule as ContributionIncomeAdapter.formatDecimal: floored toward negative infinity with
     * exactly two decimals, so 2 gives "2.00" and 1.239 gives "1.23".
     */
    public static String formatDecimal(double amount) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);//设置小数位数，控制留的小数点后的位数
        df.setGroupingSize(0);//不使用分组
        df.setRoundingMode(RoundingMode.FLOOR);//向下舍入
        return df.format(amount);
    }
}
