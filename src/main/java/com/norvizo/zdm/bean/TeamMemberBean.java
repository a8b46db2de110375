/*
 * Models one page of a member list plus team-wide counters: three friend totals, page and
 * per_page, a todayTotal string, and the list of ListBean rows. Each ListBean repeats the same
 * friend totals for a single member and adds profile, level and image fields, plus an itemType
 * that starts at 2. Counts are ints while todayTotal is a String. Nothing here checks that
 * friendTotal equals the other two totals combined, or that the list size matches per_page.
 */
package com.norvizo.zdm.bean;

import java.util.List;

public class TeamMemberBean {

    /**
     * The three totals are set independently: with firstFriendTotal 3 and secondFriendTotal 5,
     * friendTotal holds whatever it was given, and it is 8 only if the source sent 8.
     */
    private int friendTotal;
    private int secondFriendTotal;
    private int firstFriendTotal;
    /**
     * page and per_page are stored as given with no bounds; if pages count from 1, page 3 with
     * per_page 20 starts at item (3 - 1) * 20 = 40.
     */
    private int page;
    private int per_page;
    private String todayTotal;
    /**
     * Null until set, so iterating it without a check throws NullPointerException.
     */
    private List<ListBean> list;

    public int getFirstFriendTotal() {
        return firstFriendTotal;
    }

    public void setFirstFriendTotal(int firstFriendTotal) {
        this.firstFriendTotal = firstFriendTotal;
    }

    public int getSecondFriendTotal() {
        return secondFriendTotal;
    }

    public void setSecondFriendTotal(int secondFriendTotal) {
        this.secondFriendTotal = secondFriendTotal;
    }

    public int getFriendTotal() {
        return friendTotal;
    }

    public void setFriendTotal(int friendTotal) {
        this.friendTotal = friendTotal;
    }

    public String getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(String todayTotal) {
        this.todayTotal = todayTotal;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type, so a row can exist without a TeamMemberBean instance.
     */
    public static class ListBean {
        private String  member_id;
        private String head_imgurl;
        private String levelCode;
        private String memberName;
        private String nickname;
        private String mobile;
        private String total;
        private String trans_level;
        private String trans_member_name;
        private String earning_skill;
        /**
         * Width and height for the earning_skill image, kept as ints that read 0 when missing.
         */
        private int earning_skill_image_width;
        private int earning_skill_image_height;
        /**
         * The same three friend counters as the outer class, but per member; they are separate
         * copies, so changing a row never updates the outer totals.
         */
        private int firstFriendTotal;
        private int secondFriendTotal;
        private int friendTotal;
        private String todayTotal;
        /**
         * The initializer runs in the implicit no-arg constructor, so every new row starts at 2
         * and keeps it unless a setter or incoming data overwrites it; getItemType returns 2, not
         * 0, for rows that never received an itemType value.
         */
        private int itemType = 2;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getHead_imgurl() {
            return head_imgurl;
        }

        public void setHead_imgurl(String head_imgurl) {
            this.head_imgurl = head_imgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTrans_level() {
            return trans_level;
        }

        public void setTrans_level(String trans_level) {
            this.trans_level = trans_level;
        }

        public String getTrans_member_name() {
            return trans_member_name;
        }

        public void setTrans_member_name(String trans_member_name) {
            this.trans_member_name = trans_member_name;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getLevelCode() {
            return levelCode;
        }

        public void setLevelCode(String levelCode) {
            this.levelCode = levelCode;
        }

        public String getEarning_skill() {
            return earning_skill;
        }

        public void setEarning_skill(String earning_skill) {
            this.earning_skill = earning_skill;
        }

        public int getEarning_skill_image_width() {
            return earning_skill_image_width;
        }

        public void setEarning_skill_image_width(int earning_skill_image_width) {
            this.earning_skill_image_width = earning_skill_image_width;
        }

        public int getEarning_skill_image_height() {
            return earning_skill_image_height;
        }

        public void setEarning_skill_image_height(int earning_skill_image_height) {
            this.earning_skill_image_height = earning_skill_image_height;
        }

        public int getFirstFriendTotal() {
            return firstFriendTotal;
        }

        public void setFirstFriendTotal(int firstFriendTotal) {
            this.firstFriendTotal = firstFriendTotal;
        }

        public int getSecondFriendTotal() {
            return secondFriendTotal;
        }

        public void setSecondFriendTotal(int secondFriendTotal) {
            this.secondFriendTotal = secondFriendTotal;
        }

        public int getFriendTotal() {
            return friendTotal;
        }

        public void setFriendTotal(int friendTotal) {
            this.friendTotal = friendTotal;
        }

        public String getTodayTotal() {
            return todayTotal;
        }

        public void setTodayTotal(String todayTotal) {
            this.todayTotal = todayTotal;
        }
    }
}
