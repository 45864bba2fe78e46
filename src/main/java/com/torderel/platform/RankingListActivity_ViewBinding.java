/*
 * Binds the ranking hub's three tile views into its fields and clears them on unbind. A missing or
 * mistyped view fails construction, and a second unbind throws.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    target.mFlCountryRankingList = Utils.findRequiredViewAsType(source, R.id.fl_country_ranking_list, "field 'mFlCountryRankingList'", FrameLayout.class);
    target.mFlInternalRankingList = Utils.findRequiredViewAsType(source, R.id.fl_internal_ranking_list, "field 'mFlInternalRankingList'", FrameLayout.class);
    target.mFlInternalLivinessRankingList = Utils.findRequiredViewAsType(source, R.id.fl_internal_liviness_ranking_list, "field 'mFlInternalLivinessRankingList'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlCountryRankingList = null;
    target.mFlInternalRankingList = null;
    target.mFlInternalLivinessRankingList = null;
  }
}
