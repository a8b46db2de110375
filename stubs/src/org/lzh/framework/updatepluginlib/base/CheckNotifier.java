// Stand-in for UpdatePlugin's CheckNotifier: the dialog that offers a found update.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    protected Update update;
    private Runnable mDownload;
    private Runnable mCancel;

    /** Called by UpdateBuilder before create(). */
    public final void bind(Update update, Runnable download, Runnable cancel) {
        this.update = update;
        mDownload = download;
        mCancel = cancel;
    }

    public abstract Dialog create(Activity activity);

    public final void sendDownloadRequest() {
        mDownload.run();
    }

    public final void sendUserCancel() {
        mCancel.run();
    }
}
