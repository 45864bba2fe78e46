/*
 * Fills the five @BindView fields of Regist2TakephotoActivity from the given root view and clears
 * them again in unbind. Each lookup throws if the id is missing or the view has another type, and
 * unbind may run only once.
 */
package com.torderel.platform.mvpview.regist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;

public class Regist2TakephotoActivity_ViewBinding implements Unbinder {
  private Regist2TakephotoActivity target;

  public Regist2TakephotoActivity_ViewBinding(Regist2TakephotoActivity target, View source) {
    this.target = target;

    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", SimpleDraweeView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivSample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'ivSample'", ImageView.class);
    target.ivBigPicture = Utils.findRequiredViewAsType(source, R.id.iv_big_picture, "field 'ivBigPicture'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    Regist2TakephotoActivity target = this.target;
    // Clearing target first makes any second unbind fail here with IllegalStateException instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTest = null;
    target.ivCamera = null;
    target.ivDelete = null;
    target.ivSample = null;
    target.ivBigPicture = null;
  }
}
