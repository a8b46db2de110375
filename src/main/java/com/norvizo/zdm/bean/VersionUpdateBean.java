/*
 * Describes a whole response: an int code, a status string and a data object. The data object
 * holds an int enlightening_switch and the Android version settings, which are a name, a number, a
 * type, content text and a path. Any level may be null when absent, so reading android_path means
 * checking data and then version_android_setting for null first.
 */
package com.norvizo.zdm.bean;

public class VersionUpdateBean {

    /**
     * code and status sit side by side with no rule linking them; the int code reads 0 when
     * absent.
     */
    private int code;
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Int switch that reads 0 when absent.
         */
        private int enlightening_switch;
        private VersionAndroidSettingBean version_android_setting;

        public int getEnlightening_switch() {
            return enlightening_switch;
        }

        public void setEnlightening_switch(int enlightening_switch) {
            this.enlightening_switch = enlightening_switch;
        }

        public VersionAndroidSettingBean getVersion_android_setting() {
            return version_android_setting;
        }

        public void setVersion_android_setting(VersionAndroidSettingBean version_android_setting) {
            this.version_android_setting = version_android_setting;
        }

        /**
         * Nested two levels deep, so it is referred to as
         * VersionUpdateBean.DataBean.VersionAndroidSettingBean; both levels are static.
         */
        public static class VersionAndroidSettingBean {

            private String android_version_name;
            /**
             * A String, so comparing versions needs parsing. As text, "10" sorts before "9", while
             * Integer.parseInt gives 10 > 9; non-numeric text makes parseInt throw
             * NumberFormatException.
             */
            private String android_version_number;
            /**
             * Int type with no named constants here; unset reads as 0.
             */
            private int android_type;
            private String android_content;
            private String android_path;

            public String getAndroid_version_name() {
                return android_version_name;
            }

            public void setAndroid_version_name(String android_version_name) {
                this.android_version_name = android_version_name;
            }

            public String getAndroid_version_number() {
                return android_version_number;
            }

            public void setAndroid_version_number(String android_version_number) {
                this.android_version_number = android_version_number;
            }

            public int getAndroid_type() {
                return android_type;
            }

            public void setAndroid_type(int android_type) {
                this.android_type = android_type;
            }

            public String getAndroid_content() {
                return android_content;
            }

            public void setAndroid_content(String android_content) {
                this.android_content = android_content;
            }

            public String getAndroid_path() {
                return android_path;
            }

            public void setAndroid_path(String android_path) {
                this.android_path = android_path;
            }
        }
    }
}
