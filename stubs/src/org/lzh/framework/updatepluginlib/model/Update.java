// Stand-in for UpdatePlugin's Update (org.lzh.framework.updatepluginlib), written from its callers:
// the version on offer, as the project's parser fills it in.
package org.lzh.framework.updatepluginlib.model;

/**
 * Unlike UpdatePlugin's Update, no forced or ignore flag is kept, so every newer version is
 * offered the same way.
 */
public class Update {
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String updateUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
