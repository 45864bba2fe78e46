/*
 * Connects the four views of the licence entry form to the fragment's fields and clears them
 * again. The constructor looks up each view by id in the inflated root; findRequiredViewAsType
 * fails with an error naming the field when a view is missing or has another type. unbind sets the
 * same fields to null.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.TipsEditText;

public class UserBusinessLicenseInfoAddFragment_ViewBinding implements Unbinder {
  private UserBusinessLicenseInfoAddFragment target;

  public UserBusinessLicenseInfoAddFragment_ViewBinding(UserBusinessLicenseInfoAddFragment target,
      View source) {
    this.target = target;

    target.mBusinessLicenseIv = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'mBusinessLicenseIv'", ImageView.class);
    target.mCompanyNameEt = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mCompanyNameEt'", ClearTextEditView.class);
    target.mBusinessLicenceTet = Utils.findRequiredViewAsType(source, R.id.tet_business_licence, "field 'mBusinessLicenceTet'", TipsEditText.class);
    target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mCommitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserBusinessLicenseInfoAddFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessLicenseIv = null;
    target.mCompanyNameEt = null;
    target.mBusinessLicenceTet = null;
    target.mCommitBtn = null;
  }
}
