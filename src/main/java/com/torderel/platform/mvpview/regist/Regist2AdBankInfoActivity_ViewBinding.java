/*
 * Connects the bank card entry activity to its layout. The constructor looks up each of the
 * activity's fourteen bound views in the source view by id and stores it in the matching field,
 * and unbind clears all of those fields. Utils.findRequiredViewAsType throws when a view is
 * missing or has the wrong type, so the layout and the field types must agree.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.CommonItemView;

public class Regist2AdBankInfoActivity_ViewBinding implements Unbinder {
  private Regist2AdBankInfoActivity target;

  public Regist2AdBankInfoActivity_ViewBinding(Regist2AdBankInfoActivity target, View source) {
    this.target = target;

    target.ciName = Utils.findRequiredViewAsType(source, R.id.ci_name, "field 'ciName'", CommonItemView.class);
    target.ciIdcard = Utils.findRequiredViewAsType(source, R.id.ci_idcard, "field 'ciIdcard'", CommonItemView.class);
    target.ciBank = Utils.findRequiredViewAsType(source, R.id.ci_bank, "field 'ciBank'", ClearTextEditView.class);
    target.ivOcr = Utils.findRequiredViewAsType(source, R.id.iv_ocr, "field 'ivOcr'", ImageView.class);
    target.ciBankName = Utils.findRequiredViewAsType(source, R.id.ci_bank_name, "field 'ciBankName'", CommonItemView.class);
    target.ciBankAddr = Utils.findRequiredViewAsType(source, R.id.ci_bank_addr, "field 'ciBankAddr'", CommonItemView.class);
    // The ciBankBranch field is bound to the layout id ci_bank_search, the same id the activity's
    // click switch uses for the branch action.
    target.ciBankBranch = Utils.findRequiredViewAsType(source, R.id.ci_bank_search, "field 'ciBankBranch'", CommonItemView.class);
    target.ciMobile = Utils.findRequiredViewAsType(source, R.id.ci_mobile, "field 'ciMobile'", ClearTextEditView.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", ClearTextEditView.class);
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.get_verify_btn, "field 'verifyBtn'", Button.class);
    target.ciBankImage = Utils.findRequiredViewAsType(source, R.id.ci_bank_image, "field 'ciBankImage'", CommonItemView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.tvSaveTips = Utils.findRequiredViewAsType(source, R.id.tv_save_tips, "field 'tvSaveTips'", TextView.class);
    target.tipsName = Utils.findRequiredViewAsType(source, R.id.tips_name, "field 'tipsName'", TextView.class);
  }

  @Override
  public void unbind() {
    Regist2AdBankInfoActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so afterwards the binding holds no reference
    // to the activity.
    this.target = null;

    // From here on the activity's view fields are null, which is the case its setters and getters
    // guard against.
    target.ciName = null;
    target.ciIdcard = null;
    target.ciBank = null;
    target.ivOcr = null;
    target.ciBankName = null;
    target.ciBankAddr = null;
    target.ciBankBranch = null;
    target.ciMobile = null;
    target.verifyEt = null;
    target.verifyBtn = null;
    target.ciBankImage = null;
    target.btnSure = null;
    target.tvSaveTips = null;
    target.tipsName = null;
  }
}
