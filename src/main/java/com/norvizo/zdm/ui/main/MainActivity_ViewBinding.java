/*
 * Binds MainActivity's radio group and its video, team and mine buttons to their view ids, and
 * clears those fields again on unbind.
 */
package com.norvizo.zdm.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and have the given type; the field name string is
        // used in the error when it does not.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
        target.mRbVideo = Utils.findRequiredViewAsType(source, R.id.rb_main_video, "field 'mRbVideo'", RadioButton.class);
        target.mRbTeam = Utils.findRequiredViewAsType(source, R.id.rb_main_team, "field 'mRbTeam'", RadioButton.class);
        target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_main_mine, "field 'mRbMine'", RadioButton.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mRbVideo = null;
        target.mRbTeam = null;
        target.mRbMine = null;
    }
}
