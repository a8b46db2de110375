/*
 * Binds the back button and the ViewPager2 from the activity's layout to its fields, and clears
 * them again on unbind.
 */
package com.norvizo.zdm.ui.videodetailfull;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class VideoDetailFullActivity_ViewBinding implements Unbinder {
    private VideoDetailFullActivity target;

    public VideoDetailFullActivity_ViewBinding(VideoDetailFullActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailFullActivity_ViewBinding(VideoDetailFullActivity target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mBackView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        VideoDetailFullActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, since the target reference is
        // dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mViewPager = null;
    }
}
