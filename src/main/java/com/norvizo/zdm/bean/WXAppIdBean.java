/*
 * Holds the WeChat sharing settings: an app id, the title, subtitle and precaution texts, and a
 * list of suggested third-party apps. CircleBean is Parcelable so those apps can travel in a
 * Bundle. Its CREATOR rebuilds each entry by reading the three strings in the same order that
 * writeToParcel writes them.
 */
package com.norvizo.zdm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>描述：微信分享配置,circle 为分享到朋友圈前推荐的第三方应用</p>
 */
public class WXAppIdBean {
    /**
     * 分享用的微信AppId（WxUtils使用，为空时用应用自己的AppId）
     */
    private String appid;
    private String title;
    private String subtitle;
    private String precautions_title;
    private String precautions_content;
    private List<CircleBean> circle;

    public String getAppid() {
        return appid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrecautions_title() {
        return precautions_title;
    }

    public String getPrecautions_content() {
        return precautions_content;
    }

    public List<CircleBean> getCircle() {
        return circle;
    }

    /**
     * Parcelable: the list is put in ThirdAppDialogFragment's arguments. Read order = write order.
     */
    public static class CircleBean implements Parcelable {
        /**
         * Reads the fields in the exact order app_name, image_url, down_url; changing either side
         * alone would shift every string into the wrong field.
         */
        public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
            @Override
            public CircleBean createFromParcel(Parcel source) {
                CircleBean bean = new CircleBean();
                bean.app_name = source.readString();
                bean.image_url = source.readString();
                bean.down_url = source.readString();
                return bean;
            }

            @Override
            public CircleBean[] newArray(int size) {
                // Required by Parcelable to create typed arrays; every slot starts as null.
                return new CircleBean[size];
            }
        };

        private String app_name;
        private String image_url;
        private String down_url;

        public String getApp_name() {
            return app_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getDown_url() {
            return down_url;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(app_name);
            dest.writeString(image_url);
            dest.writeString(down_url);
        }
    }
}
