/*
 * Connects InputWxActivity's three view fields to views in a layout and later disconnects them.
 * Each field is looked up by its resource id and cast to the field's type. Butter Knife's
 * findRequiredViewAsType throws if a view is absent and uses the description string to name the
 * field.
 */
package com.norvizo.zdm.ui.inputwxid;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.zdm.R;

public class InputWxActivity_ViewBinding implements Unbinder {
  private InputWxActivity target;

  public InputWxActivity_ViewBinding(InputWxActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InputWxActivity_ViewBinding(InputWxActivity target, View source) {
    this.target = target;

    target.mEtWxId = Utils.findRequiredViewAsType(source, R.id.et_input_wx_id, "field 'mEtWxId'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_input_wx_clear, "field 'mIvClear'", ImageView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_wx_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    InputWxActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWxId = null;
    target.mIvClear = null;
    target.mTvConfirm = null;
  }
}
