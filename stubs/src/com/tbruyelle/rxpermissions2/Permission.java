// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), written from its callers:
// the combined answer of a permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Unlike RxPermissions' Permission, no permission name is kept.
     */
    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
