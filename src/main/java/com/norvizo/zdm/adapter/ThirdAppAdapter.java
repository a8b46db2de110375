/*
 * Binds app entries to dialog rows, showing each app's logo, loaded from its image URL through
 * ImageLoader, and its name.
 */
package com.norvizo.zdm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.util.ImageLoader;

import java.util.List;

public class ThirdAppAdapter extends BaseQuickAdapter<WXAppIdBean.CircleBean, BaseViewHolder> {
    public ThirdAppAdapter(@Nullable List<WXAppIdBean.CircleBean> data) {
        super(R.layout.dialog_fragment_third_app_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WXAppIdBean.CircleBean item) {

        ImageView imageView = helper.getView(R.id.iv_third_app_app_logo);
        TextView textView = helper.getView(R.id.tv_third_app_app_name);


        // Loading the image is handed to ImageLoader with the adapter's context, so the row
        // binding only passes the URL and the target view.
        ImageLoader.load(mContext, item.getImage_url(), imageView);

        textView.setText(item.getApp_name());
    }
}
