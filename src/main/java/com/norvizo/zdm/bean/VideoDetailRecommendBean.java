/*
 * Wraps one ListInfo, which holds a current_page number and a list of ArticlesBean.ArticleBean
 * items.
 */
package com.norvizo.zdm.bean;

import java.util.List;

public class VideoDetailRecommendBean {

    private ListInfo list;

    public ListInfo getList() {
        return list;
    }

    public void setList(ListInfo list) {
        this.list = list;
    }

    /**
     * ListInfo is a non-static inner class, so each instance is tied to an enclosing
     * VideoDetailRecommendBean, and code outside must create it as outer.new ListInfo().
     */
    public class ListInfo {

        private int current_page;
        private List<ArticlesBean.ArticleBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public List<ArticlesBean.ArticleBean> getData() {
            return data;
        }

        public void setData(List<ArticlesBean.ArticleBean> data) {
            this.data = data;
        }
    }
}
