/*
 * Share payload for an article: title, description, path and share URL, plus an optional list of
 * alternative share texts. Only isShowRedPacket has a setter, so the other fields keep their null
 * or 0 defaults unless filled from outside the accessors.
 */
package com.norvizo.zdm.bean;

import java.util.List;

/**
 * <p>描述：文章分享信息,otherShareData 为可选的其它分享文案</p>
 */
public class ArticleShareBean {
    private String title;
    private String desc;
    private String path;
    private String shareUrl;
    /**
     * An int flag, and the one field that callers can change after creation.
     */
    private int isShowRedPacket;
    /**
     * Null when no alternative texts were supplied.
     */
    private List<OtherShareBean> otherShareData;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIsShowRedPacket() {
        return isShowRedPacket;
    }

    public void setIsShowRedPacket(int isShowRedPacket) {
        this.isShowRedPacket = isShowRedPacket;
    }

    public List<OtherShareBean> getOtherShareData() {
        return otherShareData;
    }

    /**
     * Serializable: the list travels in the arguments of SelectShareDialogFragment.
     */
    public static class OtherShareBean extends BaseEntity {
        private String title;
        private String desc;
        /**
         * Picture for this alternative share entry.
         */
        private String share_pic;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getShare_pic() {
            return share_pic;
        }
    }
}
