/*
 * Holds a list of ArticleShareBean.OtherShareBean items read from a JSON "data" array, reusing
 * that nested type instead of declaring its own.
 */
package com.norvizo.zdm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleOtherShareBean {

    /**
     * Maps the JSON key "data" onto this field; without the annotation Gson would look for a key
     * named otherShareData.
     */
    @SerializedName("data")
    private List<ArticleShareBean.OtherShareBean> otherShareData;
    public List<ArticleShareBean.OtherShareBean> getOtherShareData() {
        return otherShareData;
    }

    public void setOtherShareData(List<ArticleShareBean.OtherShareBean> otherShareData) {
        this.otherShareData = otherShareData;
    }
}
