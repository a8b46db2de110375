/*
 * Looks up every view of the sign-in screen by id and stores it in the matching field of a
 * SignInActivity, then clears those fields again on unbind. The one-argument constructor searches
 * the activity window's decor view, while the two-argument one searches whatever root it is given.
 * Utils.findRequiredViewAsType fails when an id is absent or has the wrong type, and its message
 * names the quoted field. Binding happens once in the constructor and unbinding once in unbind; a
 * second unbind throws.
 */
package com.norvizo.zdm.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 签到
 */
public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is then set to null, which also marks the binding as
     * already cleared.
     */
    private SignInActivity target;

    public SignInActivity_ViewBinding(SignInActivity target) {
        // The decor view is the window root, so every id in the content layout can be reached from
        // it. The layout must be set before this runs, or the first lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;

        // Lookups run in order and are independent, so if one view is missing, the fields bound
        // before it stay assigned and the rest are not.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvConsecutiveSignInDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_title_days, "field 'mTvConsecutiveSignInDays'", TextView.class);
        // Seven day slots follow, each pairing a day label with its award label, from day 1 to day
        // 7.
        target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day1, "field 'mTvDay1'", TextView.class);
        target.mTvDay1Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day1_award, "field 'mTvDay1Award'", TextView.class);
        target.mTvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day2, "field 'mTvDay2'", TextView.class);
        target.mTvDay2Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day2_award, "field 'mTvDay2Award'", TextView.class);
        target.mTvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day3, "field 'mTvDay3'", TextView.class);
        target.mTvDay3Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day3_award, "field 'mTvDay3Award'", TextView.class);
        target.mTvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day4, "field 'mTvDay4'", TextView.class);
        target.mTvDay4Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day4_award, "field 'mTvDay4Award'", TextView.class);
        target.mTvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day5, "field 'mTvDay5'", TextView.class);
        target.mTvDay5Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day5_award, "field 'mTvDay5Award'", TextView.class);
        target.mTvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day6, "field 'mTvDay6'", TextView.class);
        target.mTvDay6Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day6_award, "field 'mTvDay6Award'", TextView.class);
        target.mTvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day7, "field 'mTvDay7'", TextView.class);
        target.mTvDay7Award = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day7_award, "field 'mTvDay7Award'", TextView.class);
        target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_btn, "field 'mTvSignIn'", TextView.class);
        target.mTvNotes1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_notes_1, "field 'mTvNotes1'", TextView.class);
        target.mTvNotes2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_notes_2, "field 'mTvNotes2'", TextView.class);
        target.mTvNotes3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_notes_3, "field 'mTvNotes3'", TextView.class);
        target.mTvStoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_story_title, "field 'mTvStoryTitle'", TextView.class);
        target.mIvStoryImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_story_image, "field 'mIvStoryImage'", ImageView.class);
        target.mTvStoryContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_story_content, "field 'mTvStoryContent'", TextView.class);
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        // This check makes a repeated unbind fail loudly instead of nulling fields on an activity
        // that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this object no longer keeps the activity reachable,
        // even if the binding outlives it.
        this.target = null;

        // Nulling each field releases the views, so the activity keeps no references to them after
        // unbinding.
        target.mSrl = null;
        target.mTvConsecutiveSignInDays = null;
        target.mTvDay1 = null;
        target.mTvDay1Award = null;
        target.mTvDay2 = null;
        target.mTvDay2Award = null;
        target.mTvDay3 = null;
        target.mTvDay3Award = null;
        target.mTvDay4 = null;
        target.mTvDay4Award = null;
        target.mTvDay5 = null;
        target.mTvDay5Award = null;
        target.mTvDay6 = null;
        target.mTvDay6Award = null;
        target.mTvDay7 = null;
        target.mTvDay7Award = null;
        target.mTvSignIn = null;
        target.mTvNotes1 = null;
        target.mTvNotes2 = null;
        target.mTvNotes3 = null;
        target.mTvStoryTitle = null;
        target.mIvStoryImage = null;
        target.mTvStoryContent = null;
    }
}
