// Stand-in for UpdatePlugin's InstallNotifier: the dialog that offers to install a downloaded package.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class InstallNotifier {
    protected Update update;
    private Runnable mInstall;

    /** Called by UpdateBuilder before create(). */
    public final void bind(Update update, Runnable install) {
        this.update = update;
        mInstall = install;
    }

    public abstract Dialog create(Activity activity);

    public final void sendToInstall() {
        mInstall.run();
    }
}
