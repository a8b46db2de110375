/*
 * Draws each withdrawal amount option as a grid cell whose look comes entirely from the bean's
 * selected flag. The hosting list rewrites that flag and calls notifyDataSetChanged, and convert
 * repaints every cell from it, so the adapter keeps no selection state of its own.
 */
package com.norvizo.zdm.ui.withdraw;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.WithdrawBean;

import java.util.List;

public class WithdrawAmountAdapter extends BaseQuickAdapter<WithdrawBean, BaseViewHolder> {

    public WithdrawAmountAdapter(List<WithdrawBean> data) {
        super(R.layout.item_withdraw_amount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean item) {
        LinearLayout ll = helper.getView(R.id.ll_withdraw_amount_item);
        TextView tvAmount = helper.getView(R.id.tv_withdraw_amount_item_amount);
        TextView tvYuan = helper.getView(R.id.tv_withdraw_amount_item_yuan);

        ll.setBackgroundResource(
                item.getSelect() ? R.drawable.shape_withdraw_amount_item_bg_selected : R.drawable.shape_withdraw_amount_item_bg_normal);

        tvAmount.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/BEBAS.ttf")); // 添加字体
        tvAmount.setTextColor(ContextCompat.getColor(mContext, item.getSelect() ? R.color.white : R.color.colorPrimary));
        tvAmount.setText(item.getAmount());
        tvYuan.setTextColor(ContextCompat.getColor(mContext, !item.getSelect() ? R.color.colorPrimary : R.color.white));
    }
}
