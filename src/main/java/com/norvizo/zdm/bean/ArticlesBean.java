/*
 * One page of the article or video feed: the page number and its items. ArticleBean carries
 * display text, counters, a cover, price and payment strings, and two ways to play a video. It
 * also holds fields that the client sets itself: itemType for row layout and read state.
 */
package com.norvizo.zdm.bean;

import java.util.List;

/**
 * <p>描述：文章/视频列表的一页</p>
 */
public class ArticlesBean {
    private int page;
    /**
     * Null unless a list was filled in; no setter or default exists here.
     */
    private List<ArticleBean> list;

    public int getPage() {
        return page;
    }

    public List<ArticleBean> getList() {
        return list;
    }

    /**
     * One article or video. Serializable: it is passed to the video detail screen in a Bundle.
     * read is local state, filled from the ReadArticle table.
     */
    public static class ArticleBean extends BaseEntity {
        /**
         * Identifier of the item; as an int its default is 0 when not filled in.
         */
        private int id;
        private String title;
        /**
         * Link target for the item.
         */
        private String jumpUrl;
        /**
         * A numeric string, parsed with Double.parseDouble.
         */
        private String price;
        private String tagsName;
        /**
         * Cover image address.
         */
        private String cover_img;
        private String total_times;
        private String read_times_w;
        private String video_time;
        private String payment_amount;
        /**
         * Direct play address; with play_auth and vid below, an item carries both forms of source,
         * and PlayerHelper has a play overload for each.
         */
        private String out_play_address;
        /**
         * Authorisation paired with vid; it has a setter, so it can be replaced after the item is
         * built.
         */
        private String play_auth;
        private String vid;
        /**
         * Row type chosen by the client; 0 unless setItemType is called.
         */
        private int itemType;
        private boolean read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Replaces the numeric price string; it must still parse with Double.parseDouble.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getTagsName() {
            return tagsName;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getTotal_times() {
            return total_times;
        }

        public String getRead_times_w() {
            return read_times_w;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getPayment_amount() {
            return payment_amount;
        }

        public String getOut_play_address() {
            return out_play_address;
        }

        public String getPlay_auth() {
            return play_auth;
        }

        public void setPlay_auth(String play_auth) {
            this.play_auth = play_auth;
        }

        public String getVid() {
            return vid;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
