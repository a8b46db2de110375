/*
 * Flat record of one income entry with seventeen fields, mixing int ids and types with string
 * amounts, times, images and paths. Amounts and dates are kept as strings, so no parsing, rounding
 * or format check happens here; callers convert them when they need numbers. Unset ints read as 0
 * and unset strings as null, so a missing text field can be told from an empty one, but a missing
 * id cannot be told from id 0.
 */
package com.norvizo.zdm.bean;

public class ShareIncomeBean {

    private int id;
    /**
     * Plain int with no range check or named constants here, so any value is accepted.
     */
    private int type;
    private String video_time;
    private String share_img;
    private String bill_num;
    /**
     * A string, so a value such as "12.50" keeps its exact text; arithmetic needs explicit
     * parsing, for example with BigDecimal to avoid float rounding.
     */
    private String amount;
    private String jumpUrl;
    /**
     * created_at, transTime and trans_date are three separate time strings in mixed naming styles;
     * none is derived from another.
     */
    private String created_at;
    private String title;
    private String transTime;
    /**
     * articleId is an int while memberId is a String, so the two ids are compared and passed as
     * different types.
     */
    private int articleId;
    private String articleJumpPath;
    private String showName;
    private String headImgUrl;
    private String memberId;
    private String trans_date;
    private String tag_value;

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }

    public String getBill_num() {
        return bill_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag_value() {
        return tag_value;
    }

    public void setTag_value(String tag_value) {
        this.tag_value = tag_value;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getArticleJumpPath() {
        return articleJumpPath;
    }

    public void setArticleJumpPath(String articleJumpPath) {
        this.articleJumpPath = articleJumpPath;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }
}
