/*
 * Gives the paged message list its item type: the parent supplies the paging and DataBean holds
 * one entry's title, content and creation time.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：我的消息（分页），data中每条为一条消息或通知</p>
 */
public class MyMessageBean extends CommonListBean<MyMessageBean.DataBean> {

    /**
     * created_at stays the server's string; no date parsing happens here.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
