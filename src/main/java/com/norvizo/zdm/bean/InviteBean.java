/*
 * Parcelable carrier for five invite strings, so an instance can be written to an Android Parcel
 * and rebuilt from it. writeToParcel and CREATOR must handle the fields in one fixed order: title,
 * description, icon, url, then content link. A Parcel carries no field names, so reordering or
 * adding a field on one side only shifts every later value into the wrong setter.
 */
package com.norvizo.zdm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteBean implements Parcelable {

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; readString returns
     * null for a null that was written, and the setters store it as is.
     */
    public static Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel source) {
            InviteBean inviteBean = new InviteBean();
            inviteBean.setInvite_title(source.readString());
            inviteBean.setInvite_desc(source.readString());
            inviteBean.setInvite_icon(source.readString());
            inviteBean.setUrl(source.readString());
            inviteBean.setInviteContentLink(source.readString());
            return inviteBean;
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };


    private String url;
    private String invite_title;
    private String invite_desc;
    private String invite_icon;
    private String inviteContentLink;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public void setInvite_title(String invite_title) {
        this.invite_title = invite_title;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public void setInvite_desc(String invite_desc) {
        this.invite_desc = invite_desc;
    }

    public String getInvite_icon() {
        return invite_icon;
    }

    public void setInvite_icon(String invite_icon) {
        this.invite_icon = invite_icon;
    }

    public void setInviteContentLink(String inviteContentLink) {
        this.inviteContentLink = inviteContentLink;
    }

    public String getInviteContentLink() {
        return inviteContentLink;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invite_title);
        dest.writeString(invite_desc);
        dest.writeString(invite_icon);
        dest.writeString(url);
        dest.writeString(inviteContentLink);
    }
}
