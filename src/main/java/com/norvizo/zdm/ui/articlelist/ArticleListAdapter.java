/*
 * Binds article rows for a list whose row layout depends on both the page type given to the
 * constructor and each article's own item type. A multi-type delegate picks the type for each row
 * and registers one layout per type. For page types 101, 103 and 102 it forces the type; on other
 * pages it reads the type from the article. convert then sends the holder to one of five binders
 * by view type, with the two single-image types sharing a binder and the home and video types
 * sharing another. The binders set the title color from the read flag, fill text and images, and
 * fill the ranking views on page type 104 or in the ranking video layout.
 */
package com.norvizo.zdm.ui.articlelist;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.zdm.R;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.util.ImageLoader;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ViewUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 文章列表
 * </pre>
 */
public class ArticleListAdapter extends BaseQuickAdapter<ArticlesBean.ArticleBean, BaseViewHolder> {

    /**
     * Item type values. Each is registered to one layout in the constructor and matched again in
     * convert, so a new type needs both a registration and a case.
     */
    private final static int TYPE_TEXT = 0;                     // 纯文本
    private final static int TYPE_IMG_TEXT_1IMG_LARGE = 1;      // 单大图
    private final static int TYPE_IMG_TEXT_1IMG_SMALL = 2;      // 单小图
    private final static int TYPE_IMG_TEXT_3IMG = 3;            // 三图
    private final static int TYPE_VIDEO_HOME = 4;               // 视频展示（首页视频样式）
    private final static int TYPE_VIDEO_VIDEO = 5;               // 视频展示（视频样式）
    private final static int TYPE_VIDEO_TOP = 6;                // 视频展示（排行榜样式）

    /**
     * Page type from the constructor. It forces row types in the delegate, keeps titles out of the
     * read color when it is 102, and turns on the ranking views in the text and image binders when
     * it is 104.
     */
    private final int mPageType;

    public ArticleListAdapter(int pageType, List<ArticlesBean.ArticleBean> data) {
        super(data);
        mPageType = pageType;

        // The delegate writes the forced type back into the article with setItemType before
        // returning it, so the bean itself keeps the forced value. For example, on page type 103
        // an article that arrived with type 3 is set to 2 and gets the small single-image layout.
        // On page type 102 every row becomes type 5. On any other page the article's own type is
        // returned unchanged.
        setMultiTypeDelegate(new MultiTypeDelegate<ArticlesBean.ArticleBean>() {
            @Override
            protected int getItemType(ArticlesBean.ArticleBean articleBean) {
                // 部分页面类型强制使用固定的条目样式
                switch (mPageType) {
                    case 101:
                    case 103:
                        articleBean.setItemType(TYPE_IMG_TEXT_1IMG_SMALL);
                        break;
                    case 102:
                        articleBean.setItemType(TYPE_VIDEO_VIDEO);
                        break;
                    default:
                        break;
                }
                return articleBean.getItemType();
            }
        });
        // Maps each type to its layout. The binder that convert picks for a type looks up view
        // ids, which must exist in the layout registered here for that type.
        getMultiTypeDelegate()
                .registerItemType(TYPE_TEXT, R.layout.item_article_list_text)
                .registerItemType(TYPE_IMG_TEXT_1IMG_LARGE, R.layout.item_article_list_img_text_1large)
                .registerItemType(TYPE_IMG_TEXT_1IMG_SMALL, R.layout.item_article_list_img_text_1small)
                .registerItemType(TYPE_IMG_TEXT_3IMG, R.layout.item_article_list_img_text_3)
                .registerItemType(TYPE_VIDEO_HOME, R.layout.item_article_list_video_home)
                .registerItemType(TYPE_VIDEO_VIDEO, R.layout.item_article_list_video_video)
                .registerItemType(TYPE_VIDEO_TOP, R.layout.item_article_list_video_top);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        // The view type is the value the delegate returned for the row, so on forced pages it
        // follows the page type rather than the article's original type. Types 1 and 2 share one
        // binder that also receives the type, and types 4 and 5 share the home video binder. Any
        // other value leaves the row unbound.
        switch (holder.getItemViewType()) {
            case TYPE_TEXT:
                setTextDatas(holder, item);
                break;
            case TYPE_IMG_TEXT_1IMG_LARGE:
            case TYPE_IMG_TEXT_1IMG_SMALL:
                setImgText1ImgDatas(holder.getItemViewType(), holder, item);
                break;
            case TYPE_IMG_TEXT_3IMG:
                setImgText3ImgDatas(holder, item);
                break;
            case TYPE_VIDEO_HOME:
            case TYPE_VIDEO_VIDEO:
                setHomeVideoDatas(holder, item);
                break;
            case TYPE_VIDEO_TOP:
                setTopVideoDatas(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 文本展示
     */
    private void setTextDatas(BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        // Views are looked up by id in the text layout; the ranking views must exist there even
        // when they end up hidden.
        TextView title = holder.getView(R.id.tv_article_list_title);
        TextView label = holder.getView(R.id.tv_article_list_label);
        TextView price = holder.getView(R.id.tv_article_list_price);

        ImageView topRankingIndexImg = holder.getView(R.id.iv_article_list_top_flag);
        TextView topRankingIndexText = holder.getView(R.id.tv_article_list_top_total);
        TextView topNewsCount = holder.getView(R.id.tv_article_list_top_total_times);

        // Title and color change only when the title is non-empty. A read article gets gray
        // 999999, except on page type 102, where the condition is false and the darker 4b4b4b is
        // always used.
        if (StringUtils.notEmpty(item.getTitle())) {
            // 根据当前的页面，对文章已读或未读的标题字体颜色进行更改
            title.setTextColor(ContextCompat.getColor(mContext, mPageType != 102 && item.isRead()
                    ? R.color.color_999999
                    : R.color.color_4b4b4b));
            title.setText(item.getTitle());
        }
        if (StringUtils.notEmpty(item.getTagsName())) {
            label.setVisibility(View.GONE);
            label.setText(item.getTagsName());
        } else {
            label.setVisibility(View.GONE);
        }

        // The price is filled into a formatted string resource and the result is parsed as HTML,
        // so markup in that resource renders as styled text.
        price.setText(Html.fromHtml(mContext.getString(R.string.article_list_placeholder_price_yuan, item.getPrice())));
        // On page type 104 the row shows ranking info. Positions 0, 1 and 2 get the first, second
        // and third flag drawables, and whether the position is below 3 is passed to
        // ViewUtils.setIsGone for the flag image. The times text uses the zero string when
        // total_times is empty.
        if (mPageType == 104) {
            ViewUtils.setIsGone(topRankingIndexImg, holder.getAdapterPosition() < 3);
            if (holder.getAdapterPosition() == 0) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (holder.getAdapterPosition() == 1) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (holder.getAdapterPosition() == 2) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_3);
            }
            topRankingIndexText.setVisibility(View.VISIBLE);
            topNewsCount.setVisibility(View.VISIBLE);
            topNewsCount.setText(mContext.getString(R.string.placeholder_times, StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
        } else {
            // On every page type other than 104, all three ranking views are hidden.
            topRankingIndexImg.setVisibility(View.GONE);
            topRankingIndexText.setVisibility(View.GONE);
            topNewsCount.setVisibility(View.GONE);
        }
    }

    /**
     * 单图样式
     */
    private void setImgText1ImgDatas(int type, BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        // One binder serves both single-image types, so both of their layouts must contain all of
        // these ids.
        TextView title = holder.getView(R.id.tv_article_list_title);
        ImageView image = holder.getView(R.id.iv_article_list_image);
        TextView label = holder.getView(R.id.tv_article_list_label);
        TextView price = holder.getView(R.id.tv_article_list_price);
        TextView paidAmount = holder.getView(R.id.tv_article_list_share);


        ImageView topRankingIndexImg = holder.getView(R.id.iv_article_list_top_flag);
        TextView topRankingIndexText = holder.getView(R.id.tv_article_list_top_total);
        TextView topNewsCount = holder.getView(R.id.tv_article_list_top_total_times);

        if (StringUtils.notEmpty(item.getTitle())) {
            // 根据当前的页面，对文章已读或未读的标题字体颜色进行更改
            title.setTextColor(ContextCompat.getColor(mContext, mPageType != 102 && item.isRead()
                    ? R.color.color_999999
                    : R.color.color_4b4b4b));
            title.setText(item.getTitle());
        }
        // The cover loads through ImageLoader with the type1 home-page placeholder drawable.
        ImageLoader.load(mContext, item.getCover_img(), R.drawable.placeholder_home_page_type1, image);
        if (StringUtils.notEmpty(item.getTagsName())) {
            label.setVisibility(View.GONE);
            label.setText(item.getTagsName());
        } else {
            label.setVisibility(View.GONE);
        }
        // Here the formatted price is set as plain text without HTML parsing, unlike in the text
        // and three-image binders.
        price.setText(mContext.getString(R.string.article_list_placeholder_price_yuan, item.getPrice()));
        // getRead_times_w fills the article_list_paid_amount string, shown in the view with the
        // share id.
        paidAmount.setText(mContext.getString(R.string.article_list_paid_amount, item.getRead_times_w()));

        // Same ranking rules as the text binder: flags for positions 0 to 2 and a zero fallback
        // for empty total_times, only on page type 104.
        if (mPageType == 104) {
            ViewUtils.setIsGone(topRankingIndexImg, holder.getAdapterPosition() < 3);
            if (holder.getAdapterPosition() == 0) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (holder.getAdapterPosition() == 1) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (holder.getAdapterPosition() == 2) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_3);
            }
            topRankingIndexText.setVisibility(View.VISIBLE);
            topNewsCount.setVisibility(View.VISIBLE);
            topNewsCount.setText(mContext.getString(R.string.placeholder_times, StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
        } else {
            topRankingIndexImg.setVisibility(View.GONE);
            topRankingIndexText.setVisibility(View.GONE);
            topNewsCount.setVisibility(View.GONE);
        }
    }

    /**
     * 三图样式
     */
    private void setImgText3ImgDatas(BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        TextView title = holder.getView(R.id.tv_article_list_title);
        ImageView image1 = holder.getView(R.id.iv_article_list_image1);
        ImageView image2 = holder.getView(R.id.iv_article_list_image2);
        ImageView image3 = holder.getView(R.id.iv_article_list_image3);
        TextView label = holder.getView(R.id.tv_article_list_label);
        TextView price = holder.getView(R.id.tv_article_list_price);

        ImageView topRankingIndexImg = holder.getView(R.id.iv_article_list_top_flag);
        TextView topRankingIndexText = holder.getView(R.id.tv_article_list_top_total);
        TextView topNewsCount = holder.getView(R.id.tv_article_list_top_total_times);

        // Same read-color rule as the other binders; on page type 102 the title stays 4b4b4b.
        if (StringUtils.notEmpty(item.getTitle())) {
            // 根据当前的页面，对文章已读或未读的标题字体颜色进行更改
            title.setTextColor(ContextCompat.getColor(mContext, mPageType != 102 && item.isRead()
                    ? R.color.color_999999
                    : R.color.color_4b4b4b));
            title.setText(item.getTitle());
        }

        ImageLoader.load(mContext, item.getCover_img(), R.drawable.placeholder_home_page_type1, image1);
        if (StringUtils.notEmpty(item.getTagsName())) {
            label.setVisibility(View.GONE);
            label.setText(item.getTagsName());
        } else {
            label.setVisibility(View.GONE);
        }
        // HTML-parsed price, as in the text binder.
        price.setText(Html.fromHtml(mContext.getString(R.string.article_list_placeholder_price_yuan, item.getPrice())));

        // Ranking views follow the same position rules as the other image binders on page type
        // 104.
        if (mPageType == 104) {
            ViewUtils.setIsGone(topRankingIndexImg, holder.getAdapterPosition() < 3);
            if (holder.getAdapterPosition() == 0) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (holder.getAdapterPosition() == 1) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (holder.getAdapterPosition() == 2) {
                topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_3);
            }
            topRankingIndexText.setVisibility(View.VISIBLE);
            topNewsCount.setVisibility(View.VISIBLE);
            topNewsCount.setText(mContext.getString(R.string.placeholder_times, StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
        } else {
            topRankingIndexImg.setVisibility(View.GONE);
            topRankingIndexText.setVisibility(View.GONE);
            topNewsCount.setVisibility(View.GONE);
        }
    }

    /**
     * 首页视频样式
     */
    private void setHomeVideoDatas(BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        // Serves both type 4 and type 5 rows. On page type 102 every row is forced to type 5 and
        // comes here.
        TextView title = holder.getView(R.id.tv_article_list_title);
        ImageView coverImg = holder.getView(R.id.iv_article_list_video_cover);
        TextView duration = holder.getView(R.id.tv_article_list_video_duration);
        TextView label = holder.getView(R.id.tv_article_list_label);
        TextView price = holder.getView(R.id.tv_article_list_price);
        TextView share = holder.getView(R.id.tv_article_list_share);

        if (StringUtils.notEmpty(item.getTitle())) {
            // On page type 102 titles are white instead of a read or unread color, so the read
            // state has no effect there.
            if (mPageType != 102) {
                // 根据当前的页面，对文章已读或未读的标题字体颜色进行更改
                title.setTextColor(ContextCompat.getColor(mContext, item.isRead()
                        ? R.color.color_999999
                        : R.color.color_4b4b4b));
            } else {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            title.setText(item.getTitle());
        }
        // The video cover uses the cover placeholder rather than the type1 placeholder the other
        // image layouts use.
        ImageLoader.load(mContext, item.getCover_img(), R.drawable.placeholder_home_page_cover, coverImg);
        // The duration and price are cleared when absent, so a recycled view never keeps the
        // previous row's text.
        if (StringUtils.notEmpty(item.getVideo_time())) {
            duration.setText(item.getVideo_time());
        } else {
            duration.setText("");
        }
        if (StringUtils.notEmpty(item.getTagsName())) {
            label.setVisibility(View.GONE);
            label.setText(item.getTagsName());
        } else {
            label.setVisibility(View.GONE);
        }
        if (StringUtils.notEmpty(item.getPrice())) {
            price.setText(mContext.getString(R.string.article_list_placeholder_price_yuan, item.getPrice()));
        } else {
            price.setText("");
        }
        // The share view shows read times in the paid-amount string, as in the single-image
        // binder.
        share.setText(mContext.getString(R.string.article_list_paid_amount, item.getRead_times_w()));
    }

    /**
     * 排行榜
     */
    private void setTopVideoDatas(BaseViewHolder holder, ArticlesBean.ArticleBean item) {
        // Used for every type 6 row whatever the page type, so the ranking flag and times are
        // filled here on all pages, not only on 104.
        TextView title = holder.getView(R.id.tv_article_list_title);
        TextView label = holder.getView(R.id.tv_article_list_label);
        TextView price = holder.getView(R.id.tv_article_list_price);
        ImageView coverImg = holder.getView(R.id.iv_article_list_video_cover);
        TextView duration = holder.getView(R.id.tv_article_list_video_duration);

        ImageView topRankingIndexImg = holder.getView(R.id.iv_article_list_top_flag);
        TextView topNewsCount = holder.getView(R.id.tv_article_list_top_total_times);

        if (StringUtils.notEmpty(item.getTitle())) {
            // 根据当前的页面，对文章已读或未读的标题字体颜色进行更改
            title.setTextColor(ContextCompat.getColor(mContext, mPageType != 102 && item.isRead()
                    ? R.color.color_999999
                    : R.color.color_4b4b4b));
            title.setText(item.getTitle());
        }
        if (StringUtils.notEmpty(item.getTagsName())) {
            label.setVisibility(View.GONE);
            label.setText(item.getTagsName());
        } else {
            label.setVisibility(View.GONE);
        }
        if (StringUtils.notEmpty(item.getPrice())) {
            price.setText(Html.fromHtml(mContext.getString(R.string.article_list_placeholder_price_yuan, item.getPrice())));
        } else {
            price.setText("");
        }
        ImageLoader.load(mContext, item.getCover_img(), R.drawable.placeholder_home_page_type1, coverImg);
        if (StringUtils.notEmpty(item.getVideo_time())) {
            duration.setText(item.getVideo_time());
        } else {
            duration.setText("");
        }
        // Position 0 gets flag 1, position 1 gets flag 2 and position 2 gets flag 3. For position
        // 5, setIsGone receives false and no flag drawable is set.
        ViewUtils.setIsGone(topRankingIndexImg, holder.getAdapterPosition() < 3);
        if (holder.getAdapterPosition() == 0) {
            topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_1);
        }
        if (holder.getAdapterPosition() == 1) {
            topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_2);
        }
        if (holder.getAdapterPosition() == 2) {
            topRankingIndexImg.setBackgroundResource(R.drawable.top_flag_3);
        }
        // An empty total_times falls back to the zero string before the times placeholder is
        // formatted.
        topNewsCount.setText(mContext.getString(R.string.placeholder_times, StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
    }
}
