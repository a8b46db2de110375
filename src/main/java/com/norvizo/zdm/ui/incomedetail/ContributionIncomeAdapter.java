/*
 * Binds one contribution-income record to a list row: it loads the avatar, then sets the title,
 * member number, amount and creation time. The amount is floored to two decimals by formatDecimal,
 * and an empty amount is shown as "0.00".
 */
package com.norvizo.zdm.ui.incomedetail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.ContributeInComeBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 贡献收入
 */
public class ContributionIncomeAdapter extends BaseQuickAdapter<ContributeInComeBean.DataBean, BaseViewHolder> {

    public ContributionIncomeAdapter(List<ContributeInComeBean.DataBean> data) {
        super(R.layout.item_income_detail_contribution, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContributeInComeBean.DataBean item) {
        ImageView avatarImg = holder.getView(R.id.iv_income_detail_avatar);
        ImageLoader.loadWithoutFade(mContext, item.getHeadimgurl(), R.mipmap.ic_launcher, avatarImg);
        holder.setText(R.id.tv_income_detail_nickname, item.getBill_title());
        holder.setText(R.id.tv_income_detail_id, mContext.getString(R.string.placeholder_member_id, item.getNo()));
        // A non-empty amount is parsed as a double and floored: "12.349" gives "12.34". An empty
        // amount skips parsing and shows "0.00".
        String amount = StringUtils.notEmpty(item.getAmount()) ? formatDecimal(Double.parseDouble(item.getAmount())) : "0.00";
        holder.setText(R.id.tv_income_detail_amount, amount);
        holder.setText(R.id.tv_income_detail_time, item.getCreated_at());
    }

    /**
     * FLOOR rounds toward negative infinity, so 3.999 gives "3.99" and -0.001 gives "-0.01". The
     * "0.00" pattern keeps two fraction digits, so 5 gives "5.00".
     */
    public static String formatDecimal(double amount) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);//设置小数位数，控制留的小数点后的位数
        df.setGroupingSize(0);//不使用分组
        df.setRoundingMode(RoundingMode.FLOOR);//向下舍入
        return df.format(amount);
    }
}
