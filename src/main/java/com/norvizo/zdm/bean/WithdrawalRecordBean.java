package com.norvizo.zdm.bean;

/**
 * <p>描述：提现记录（分页），data中每条为一笔提现</p>
 */
public class WithdrawalRecordBean extends CommonListBean<WithdrawalRecordBean.DataBean> {

    public static class DataBean {
        private String amount;
        /**
         * 0 审核中，1 已到账，2 未通过
         */
        private int state;
        private String created_at;

        public String getAmount() {
            return amount;
        }

        public int getState() {
            return state;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
