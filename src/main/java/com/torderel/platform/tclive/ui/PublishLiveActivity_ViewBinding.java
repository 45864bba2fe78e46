/*
 * Connects PublishLiveActivity to its layout: the constructor finds five views and assigns them to
 * the activity's fields, then wires four click targets to its handler methods through
 * DebouncingOnClickListener. unbind undoes both steps. The one-argument constructor searches from
 * the window's decor view, so the activity's content view must be set before binding.
 */
package com.torderel.platform.tclive.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class PublishLiveActivity_ViewBinding implements Unbinder {
  private PublishLiveActivity target;

  /**
   * These click-target views are kept only so unbind can detach their listeners.
   */
  private View view2131690440;

  private View view2131690445;

  private View view2131689778;

  private View view2131690442;

  public PublishLiveActivity_ViewBinding(PublishLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishLiveActivity_ViewBinding(final PublishLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field in that error.
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEtTitle'", EditText.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_label, "method 'clickLabel'");
    view2131690440 = view;
    // The debouncing listener drops clicks that come too soon after one it accepted, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'clickPublish'");
    view2131690445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_time, "method 'selectTime'");
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_image, "method 'uploadCover'");
    view2131690442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadCover();
      }
    });
  }

  @Override
  public void unbind() {
    PublishLiveActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImage = null;
    target.mEtTitle = null;
    target.mTvLabel = null;
    target.mTvTime = null;
    target.mEtIntroduction = null;

    // Removing the listeners stops these views from holding references to the activity.
    view2131690440.setOnClickListener(null);
    view2131690440 = null;
    view2131690445.setOnClickListener(null);
    view2131690445 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131690442.setOnClickListener(null);
    view2131690442 = null;
  }
}
