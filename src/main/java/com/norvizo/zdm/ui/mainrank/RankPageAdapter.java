/*
 * Fills one ranking row per RankPageBean: the place number taken from the row's position, the
 * user's name, and the income line.
 */
package com.norvizo.zdm.ui.mainrank;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.RankPageBean;

import java.util.List;

public class RankPageAdapter extends BaseQuickAdapter<RankPageBean, BaseViewHolder> {

    public RankPageAdapter(List<RankPageBean> data) {
        super(R.layout.item_rank_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankPageBean item) {
        TextView tvRankRanking = helper.getView(R.id.tv_rank_ranking);
        // Adapter positions 0, 1 and 2 are shown as places 1 to 3 and get the primary colour at
        // 25sp. From position 3 on (shown as place 4), rows get color_333333 at 17sp.
        tvRankRanking.setTextColor(ContextCompat.getColor(mContext, helper.getAdapterPosition() < 3
                ? R.color.colorPrimary : R.color.color_333333));
        tvRankRanking.setTextSize(TypedValue.COMPLEX_UNIT_SP, helper.getAdapterPosition() < 3 ? 25 : 17);
        tvRankRanking.setText(String.valueOf(helper.getAdapterPosition() + 1));

        // A missing user or name sets an empty string, so a recycled row never keeps the previous
        // row's name.
        if (item.getUser() != null && item.getUser().getName() != null) {
            helper.setText(R.id.tv_rank_nickname, item.getUser().getName());
        } else {
            helper.setText(R.id.tv_rank_nickname, "");
        }
        // The income value is placed as given between a fixed label and a unit, with no number
        // formatting.
        helper.setText(R.id.tv_rank_income, "总收益：" + item.getTransmitIncome() + "元");
    }
}
