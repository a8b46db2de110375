/*
 * Connects InviteActivity's eighteen view fields to views in a layout and later disconnects them.
 * Each lookup uses Butter Knife's findRequiredViewAsType, which throws when a view is absent and
 * names the field from its description string. Every listed id must therefore exist in the
 * searched layout.
 */
package com.norvizo.zdm.ui.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // The one-argument form searches the whole window through the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Supplied to the multi-status base by getNormalView.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_invite_content, "field 'mLlContent'", LinearLayout.class);
    // The view captured into a bitmap when sharing.
    target.mSvPoster = Utils.findRequiredViewAsType(source, R.id.nsv_invite_poster, "field 'mSvPoster'", ScrollView.class);
    // Each style has a container, a large poster image and a QR image. setStyleSelected shows one
    // container at a time, and onGetInviteUrl puts the same QR bitmap into all three QR views.
    target.mClStyle1 = Utils.findRequiredViewAsType(source, R.id.cl_invite_style1, "field 'mClStyle1'", ConstraintLayout.class);
    target.mIvStyle1 = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1, "field 'mIvStyle1'", ImageView.class);
    target.mIvStyle1QrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1_qrcode, "field 'mIvStyle1QrCode'", ImageView.class);
    target.mClStyle2 = Utils.findRequiredViewAsType(source, R.id.cl_invite_style2, "field 'mClStyle2'", ConstraintLayout.class);
    target.mIvStyle2 = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2, "field 'mIvStyle2'", ImageView.class);
    target.mIvStyle2QrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2_qrcode, "field 'mIvStyle2QrCode'", ImageView.class);
    target.mClStyle3 = Utils.findRequiredViewAsType(source, R.id.cl_invite_style3, "field 'mClStyle3'", ConstraintLayout.class);
    target.mIvStyle3 = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3, "field 'mIvStyle3'", ImageView.class);
    target.mIvStyle3QrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3_qrcode, "field 'mIvStyle3QrCode'", ImageView.class);
    // The three thumbnails get the click listener that selects a style, and each shows the smaller
    // image of its entry.
    target.mIvStyle1Normal = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1_normal, "field 'mIvStyle1Normal'", ImageView.class);
    target.mIvStyle2Normal = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2_normal, "field 'mIvStyle2Normal'", ImageView.class);
    target.mIvStyle3Normal = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3_normal, "field 'mIvStyle3Normal'", ImageView.class);
    // Selection markers, each shown along with its matching container.
    target.mIvStyle1Selected = Utils.findRequiredViewAsType(source, R.id.iv_invite_style1_selected, "field 'mIvStyle1Selected'", ImageView.class);
    target.mIvStyle2Selected = Utils.findRequiredViewAsType(source, R.id.iv_invite_style2_selected, "field 'mIvStyle2Selected'", ImageView.class);
    target.mIvStyle3Selected = Utils.findRequiredViewAsType(source, R.id.iv_invite_style3_selected, "field 'mIvStyle3Selected'", ImageView.class);
    // Tapping this view starts the share.
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_invite_share, "field 'mTvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views.
    target.mLlContent = null;
    target.mSvPoster = null;
    target.mClStyle1 = null;
    target.mIvStyle1 = null;
    target.mIvStyle1QrCode = null;
    target.mClStyle2 = null;
    target.mIvStyle2 = null;
    target.mIvStyle2QrCode = null;
    target.mClStyle3 = null;
    target.mIvStyle3 = null;
    target.mIvStyle3QrCode = null;
    target.mIvStyle1Normal = null;
    target.mIvStyle2Normal = null;
    target.mIvStyle3Normal = null;
    target.mIvStyle1Selected = null;
    target.mIvStyle2Selected = null;
    target.mIvStyle3Selected = null;
    target.mTvShare = null;
  }
}
