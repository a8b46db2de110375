/*
 * Holds, for Gson, one nested MatterSettingBean read from the JSON key matter_setting, exposed
 * through plain getters and setters.
 */
package com.norvizo.zdm.bean;

import com.google.gson.annotations.SerializedName;

public class WithDrawInfo {

    private MatterSettingBean matter_setting;

    public MatterSettingBean getMatter_setting() {
        return matter_setting;
    }

    public void setMatter_setting(MatterSettingBean matter_setting) {
        this.matter_setting = matter_setting;
    }

    /**
     * Static nested, so Gson can build it without an enclosing WithDrawInfo instance.
     */
    public static class MatterSettingBean {

        private String wechat_matter;
        private String alipay_matter;
        /**
         * Read from the JSON key customer_service_number; the other fields use their own names as
         * keys.
         */
        @SerializedName("customer_service_number")
        private String customer_service;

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

        public String getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(String customer_service) {
            this.customer_service = customer_service;
        }
    }
}
