/*
 * Holds one jumpPath string, null until set, with no other state or behavior.
 */
package com.norvizo.zdm.bean;

public class FaceToFaceInviteBean {

    private String jumpPath;

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

}
