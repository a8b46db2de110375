/*
 * Renders each ranking entry into one row layout: a title coloured by read state, a price, a cover
 * image, a rank flag for the top three rows and a visit count. convert hands every item to
 * setTopVideoDatas, which fills the views from the bean.
 */
package com.norvizo.zdm.ui.top;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.TopArticleBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;

import java.util.List;

/**
 * 排行榜文章列表适配器
 */
public class TopArticleListAdapter extends BaseQuickAdapter<TopArticleBean, BaseViewHolder> {
    public TopArticleListAdapter(List<TopArticleBean> datas) {
        super(R.layout.item_article_list_video_top, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopArticleBean item) {
        setTopVideoDatas(helper, item);
    }


    /**
     * 视频
     */
    private void setTopVideoDatas(BaseViewHolder helper, TopArticleBean item) {
        TextView tvVideoTitle = helper.getView(R.id.tv_article_list_title);
        TextView tvLabel = helper.getView(R.id.tv_article_list_label);
        TextView tvPrice = helper.getView(R.id.tv_article_list_price);
        ImageView ivCover = helper.getView(R.id.iv_article_list_video_cover);
        TextView tvDuration = helper.getView(R.id.tv_article_list_video_duration);
        ImageView ivFlag = helper.getView(R.id.iv_article_list_top_flag);
        TextView tvTotalTimes = helper.getView(R.id.tv_article_list_top_total_times);

        //装载数据到视图
        if (StringUtils.notEmpty(item.getTitle())) {
            // Read items use colour 999999 and unread ones 4b4b4b.
            tvVideoTitle.setTextColor(ContextCompat.getColor(mContext, item.isRead() ? R.color.color_999999 : R.color.color_4b4b4b));
            tvVideoTitle.setText(item.getTitle());
        }
        // The price string is multiplied by ten and truncated to an int, so "12.5" gives 125 and
        // "3.99" gives 39. A non-numeric string makes Double.parseDouble throw
        // NumberFormatException.
        if (StringUtils.notEmpty(item.getPrice())) {
            //价格乘以10后取整显示
            int price = (int) (Double.parseDouble(item.getPrice()) * 10);
            tvPrice.setText(mContext.getString(R.string.article_list_placeholder_price, String.valueOf(price)));
        }
        ImageLoader.load(mContext, item.getShare_img(), R.drawable.placeholder_home_page_type1, ivCover);
        // Flag visibility depends on whether the row is one of the first three adapter positions.
        // Those three positions then get the drawables top_flag_1 to top_flag_3 in order.
        ViewUtils.setIsGone(ivFlag, helper.getAdapterPosition() < 3);
        if (helper.getAdapterPosition() == 0) {
            ivFlag.setBackgroundResource(R.drawable.top_flag_1);
        }
        if (helper.getAdapterPosition() == 1) {
            ivFlag.setBackgroundResource(R.drawable.top_flag_2);
        }
        if (helper.getAdapterPosition() == 2) {
            ivFlag.setBackgroundResource(R.drawable.top_flag_3);
        }
        // An empty visit count is shown as the R.string.zero text inside the times placeholder.
        tvTotalTimes.setText(mContext.getString(R.string.placeholder_times, StringUtils.notEmpty(item.getValid_visit()) ? item.getValid_visit() : mContext.getString(R.string.zero)));
    }
}
