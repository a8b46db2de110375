/*
 * New-follower data for the team page: a string flag that decides whether the list is shown, and a
 * ListBean holding the rows. The rows sit two levels down at getList().getData(). Each DataBean
 * row also has a client-set itemType and a replaceable path, so the page can add its own header
 * and placeholder rows.
 */
package com.norvizo.zdm.bean;

import java.util.List;

/**
 * <p>描述：我的团队->新增粉丝,isShowFriends 为 "1" 时显示列表</p>
 */
public class FriendBean {
    private String isShowFriends;
    /**
     * Either this or its data list can be null, so both levels need checking before the rows are
     * used.
     */
    private ListBean list;

    public String getIsShowFriends() {
        return isShowFriends;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Rows in display order.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One friend row; itemType and path are set by the team page for its own header and
         * placeholder rows.
         */
        public static class DataBean {
            private String amount;
            private String headimgurl;
            private String name;
            private String no;
            private String path;
            /**
             * Set by the client; 0 for rows it does not mark.
             */
            private int itemType;

            public String getAmount() {
                return amount;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getName() {
                return name;
            }

            public String getNo() {
                return no;
            }

            public String getPath() {
                return path;
            }

            /**
             * Replaceable so that header and placeholder rows can carry their own path.
             */
            public void setPath(String path) {
                this.path = path;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
