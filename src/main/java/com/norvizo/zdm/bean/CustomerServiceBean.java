/*
 * The matter_setting field is typed as WithDrawInfo.MatterSettingBean. The nested
 * MatterSettingBean declared below is a separate type with the same two text fields plus a
 * customer service number.
 */
package com.norvizo.zdm.bean;

import com.google.gson.annotations.SerializedName;

public class CustomerServiceBean {

    /**
     * Values read through getMatter_setting come back as WithDrawInfo.MatterSettingBean, so
     * callers work with that type's accessors, not the nested class below.
     */
    private WithDrawInfo.MatterSettingBean matter_setting;

    public WithDrawInfo.MatterSettingBean getMatter_setting() {
        return matter_setting;
    }

    public void setMatter_setting(WithDrawInfo.MatterSettingBean matter_setting) {
        this.matter_setting = matter_setting;
    }

    public static class MatterSettingBean {
        private String wechat_matter;

        private String alipay_matter;

        /**
         * Maps the JSON key customer_service_number onto the shorter Java field name
         * customerService.
         */
        @SerializedName("customer_service_number")
        private String customerService;

        public String getWechat_matter() {
            return wechat_matter;
        }

        public void setWechat_matter(String wechat_matter) {
            this.wechat_matter = wechat_matter;
        }

        public String getAlipay_matter() {
            return alipay_matter;
        }

        public void setAlipay_matter(String alipay_matter) {
            this.alipay_matter = alipay_matter;
        }

        public String getCustomerService() {
            return customerService;
        }

        public void setCustomerService(String customerService) {
            this.customerService = customerService;
        }
    }

}
