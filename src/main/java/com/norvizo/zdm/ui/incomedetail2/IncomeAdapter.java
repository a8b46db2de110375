/*
 * Binds each BillBean to one item_income_detail2 row: the type value goes into a formatted
 * income-type title, the date is shown as given, and the amount is shown as given unless
 * StringUtils.notEmpty rejects it, in which case the row shows "0.00".
 */
package com.norvizo.zdm.ui.incomedetail2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.BillBean;
import com.norvizo.zdm.util.StringUtils;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public IncomeAdapter(List<BillBean> data) {
        super(R.layout.item_income_detail2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        helper.setText(R.id.tv_income_detail_title,
                String.format("收入类型：%s", item.getType_value()));
        helper.setText(R.id.tv_income_detail_time, item.getDate());
        helper.setText(R.id.tv_income_detail_amount,
                StringUtils.notEmpty(item.getAmount()) ? item.getAmount() : "0.00");
    }
}
