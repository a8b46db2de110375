/*
 * Gives the paged withdrawal history its item type; each DataBean holds an amount string, an int
 * state, the withdrawal mode and the creation time as text.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：提现记录（分页），data中每条为一笔提现</p>
 */
public class WithdrawalRecordBean extends CommonListBean<WithdrawalRecordBean.DataBean> {

    public static class DataBean {
        private String amount;
        /**
         * 1 审核中，2 已到账，3 未通过
         */
        private int state;
        private String withdrawal_mode;
        private String created_at;

        public String getAmount() {
            return amount;
        }

        public int getState() {
            return state;
        }

        public String getWithdrawal_mode() {
            return withdrawal_mode;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
