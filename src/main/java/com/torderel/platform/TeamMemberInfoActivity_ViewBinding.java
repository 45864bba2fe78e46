/*
 * Binds nine views of a TeamMemberInfoActivity layout to the activity's fields and later clears
 * them. The constructor looks up each view by id under the given root view and assigns it to the
 * activity. unbind nulls the same fields. It may run only once after construction, because a
 * second call finds target already null and throws.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class TeamMemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind, and is null afterwards, which is how
   * unbind detects a repeated call.
   */
  private TeamMemberInfoActivity target;

  public TeamMemberInfoActivity_ViewBinding(TeamMemberInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type. The quoted
    // description names the field in that error, so a layout change that drops or retypes a view
    // fails here, at bind time.
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTagNew = Utils.findRequiredViewAsType(source, R.id.tv_tag_new, "field 'mTvTagNew'", TextView.class);
    target.mTvTagNoActive = Utils.findRequiredViewAsType(source, R.id.tv_tag_no_active, "field 'mTvTagNoActive'", TextView.class);
    target.gvSkillTag = Utils.findRequiredViewAsType(source, R.id.gv_skill_tag, "field 'gvSkillTag'", GridView.class);
    target.mTvPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_memeber_phonenumber, "field 'mTvPhonenumber'", TextView.class);
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_memeber_call, "field 'mIvCall'", ImageView.class);
    target.mLvMemeberList = Utils.findRequiredViewAsType(source, R.id.lv_memeber_list, "field 'mLvMemeberList'", ListView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamMemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearch = null;
    target.mTvName = null;
    target.mTvTagNew = null;
    target.mTvTagNoActive = null;
    target.gvSkillTag = null;
    target.mTvPhonenumber = null;
    target.mIvCall = null;
    target.mLvMemeberList = null;
    target.mTvMonth = null;
  }
}
