/*
 * Fills one upload-history row from an UploadHistoryBean with its title, price, share image and a
 * status label. The label's text, color and icon, and the title's opacity, depend on the item's
 * state. convert runs for each bound row and stores that row's views in fields, so setNormalStatus
 * can switch between the normal block and the audit-failure views.
 */
package com.norvizo.zdm.ui.uploadhistory;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.UploadHistoryBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.StringUtils;

import java.util.List;

public class UploadHistoryAdapter extends BaseQuickAdapter<UploadHistoryBean, BaseViewHolder> {

    /**
     * Hold the views of the row most recently bound in convert; setNormalStatus acts on that row,
     * so it must run only after convert has assigned them.
     */
    private ConstraintLayout clNormal;
    private TextView tvAuditFail;
    private TextView tvReason;

    public UploadHistoryAdapter(List<UploadHistoryBean> datas) {
        super(R.layout.activity_upload_history_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadHistoryBean item) {
        TextView tvTitle = helper.getView(R.id.tv_upload_history_title);
        TextView tvPrice = helper.getView(R.id.tv_upload_history_price);
        ImageView ivImage = helper.getView(R.id.iv_upload_history_image);
        TextView tvStatus = helper.getView(R.id.tv_upload_history_status);
        clNormal = helper.getView(R.id.cl_upload_history_normal);
        tvAuditFail = helper.getView(R.id.tv_upload_history_audit_fail);
        CardView cvImage = helper.getView(R.id.cv_upload_history_image);
        tvReason = helper.getView(R.id.tv_upload_history_reason);
        // Title and price are set only when present; otherwise the view's existing text stays in
        // place.
        if (StringUtils.notEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        }
        if (StringUtils.notEmpty(item.getPrice())) {
            // The price string is parsed, multiplied by 10 and truncated to an int; for example
            // "12.5" gives 125 and "3.99" gives 39.
            int price = (int) (Double.parseDouble(item.getPrice()) * 10);
            String text = mContext.getString(R.string.article_list_placeholder_price, String.valueOf(price));
            // The formatted string resource is parsed as HTML before display.
            tvPrice.setText(Html.fromHtml(text));
        }
        ImageLoader.load(mContext, item.getShare_img(), ivImage);
        Resources resources = mContext.getResources();
        // States 3, 1 and 2 each choose their own label, color and icon, and state 2 also dims the
        // title to half opacity; any other state leaves the status view as it was.
        if (item.getState() == 3) {
            setNormalStatus(true);
            tvTitle.setAlpha(1f);
            tvStatus.setText(mContext.getString(R.string.upload_history_status_1));
            tvStatus.setTextColor(resources.getColor(R.color.color_ff9900));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_1), null, null, null);
        } else if (item.getState() == 1) {
            setNormalStatus(true);
            tvTitle.setAlpha(1f);
            tvStatus.setText(mContext.getString(R.string.upload_history_status_2));
            tvStatus.setTextColor(resources.getColor(R.color.color_0db807));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_2), null, null, null);
        } else if (item.getState() == 2) {
            setNormalStatus(true);
            tvTitle.setAlpha(0.5f);
            tvStatus.setText(mContext.getString(R.string.upload_history_status_3));
            tvStatus.setTextColor(resources.getColor(R.color.color_ff483c));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_3), null, null, null);
        } else if (item.getState() == 2) {
            setNormalStatus(true);
            tvTitle.setAlpha(0.5f);
            tvStatus.setText("未发布");
            tvStatus.setTextColor(resources.getColor(R.color.color_ff9900));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.upload_status_1), null, null, null);
        }
    }

    /**
     * true shows the normal block and hides the audit-failure and reason views; false does the
     * reverse.
     */
    private void setNormalStatus(boolean isNormal) {
        if (isNormal) {
            clNormal.setVisibility(View.VISIBLE);
            tvAuditFail.setVisibility(View.GONE);
            tvReason.setVisibility(View.GONE);
        } else {
            clNormal.setVisibility(View.GONE);
            tvAuditFail.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.VISIBLE);
        }
    }

}
