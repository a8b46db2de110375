/*
 * Holds one withdrawal account per channel, Alipay and WeChat, each as a PayModeBean with an id
 * and an account.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：已绑定的提现方式,未绑定的为 null</p>
 */
public class PayTypeBean {
    /**
     * Each channel is read independently; check it for null before use, since an unbound channel
     * has no object.
     */
    private PayModeBean alipay;
    private PayModeBean wechat;

    public PayModeBean getAlipay() {
        return alipay;
    }

    public PayModeBean getWechat() {
        return wechat;
    }

    /**
     * id is sent back as withdrawal_mode_id.
     */
    public static class PayModeBean {
        private String id;
        private String account;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }
    }
}
