/*
 * Binds the activity's three view fields by id from a source view and clears them on unbind. The
 * single-argument constructor uses the window's decor view as the source. Each lookup casts the
 * found view to the given class, and the quoted field name appears in the error if the view is
 * missing.
 */
package com.norvizo.zdm.ui.uploadhistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadHistoryActivity_ViewBinding implements Unbinder {
    private UploadHistoryActivity target;

    public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_history_upload, "field 'mTvUpload'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadHistoryActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mRv = null;
        target.mTvUpload = null;
    }
}
