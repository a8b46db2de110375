/*
 * Binds each article to a cell of the two-column video list. convert delegates to showVideo, which
 * fills the price and paid-out texts and loads the cover image into the cell's ImageView.
 */
package com.norvizo.zdm.ui.mainvideopager;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.util.DataUtils;
import com.norvizo.zdm.util.ImageLoader;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<ArticlesBean.ArticleBean, BaseViewHolder> {

    public VideoAdapter(List<ArticlesBean.ArticleBean> data) {
        super(R.layout.video_list_item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean.ArticleBean item) {
        showVideo(helper, item);
    }

    private void showVideo(BaseViewHolder helper, ArticlesBean.ArticleBean item) {
        ImageView ivImg = helper.getView(R.id.item_tv_video_cover);

        // Both amounts get a currency suffix. The paid-out amount goes through
        // DataUtils.getFormatPrice first, while the price is shown exactly as returned.
        helper.setText(R.id.item_tv_price, String.format("%s元", item.getPrice()));
        helper.setText(R.id.item_tv_already_pay, String.format("已发%s元", DataUtils.getFormatPrice(item.getPayment_amount())));
        ImageLoader.loadWithoutFade(mContext, item.getCover_img(), R.drawable.img_default_video_cover, ivImg);
    }

}
