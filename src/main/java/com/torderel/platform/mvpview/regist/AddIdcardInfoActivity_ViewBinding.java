/*
 * Looks up the four form views of AddIdcardInfoActivity by id and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;

public class AddIdcardInfoActivity_ViewBinding implements Unbinder {
  private AddIdcardInfoActivity target;

  public AddIdcardInfoActivity_ViewBinding(AddIdcardInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, and the message names the field.
    target.edNameInfo = Utils.findRequiredViewAsType(source, R.id.ed_name_info, "field 'edNameInfo'", ClearTextEditView.class);
    target.edIdcardInfo = Utils.findRequiredViewAsType(source, R.id.ed_idcard_info, "field 'edIdcardInfo'", ClearTextEditView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvSaveTips = Utils.findRequiredViewAsType(source, R.id.tv_save_tips, "field 'tvSaveTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AddIdcardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the check above and throws
    // IllegalStateException.
    this.target = null;

    target.edNameInfo = null;
    target.edIdcardInfo = null;
    target.btnSure = null;
    target.tvSaveTips = null;
  }
}
