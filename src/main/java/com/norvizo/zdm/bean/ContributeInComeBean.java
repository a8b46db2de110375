/*
 * The outer class has no fields or methods and only names DataBean. Each DataBean is one income
 * row with amount, bill title, creation time, avatar URL and no, all strings read through getters.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：贡献收益/其它收益,接口直接返回 DataBean 列表</p>
 */
public class ContributeInComeBean {

    public static class DataBean {
        /**
         * A numeric string, parsed with Double.parseDouble.
         */
        private String amount;
        private String bill_title;
        private String created_at;
        private String headimgurl;
        private String no;

        public String getAmount() {
            return amount;
        }

        public String getBill_title() {
            return bill_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNo() {
            return no;
        }
    }
}
