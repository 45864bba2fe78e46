/*
 * Binds eight views of SampleTeamInfoFragment by resource id and casts each one to the declared
 * field type. The constructor assigns the fragment's fields directly from the source view. unbind
 * clears those same fields and drops the target, so a second call is detected and rejected.
 */
package com.torderel.platform;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SampleTeamInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; it becomes null after unbind, and that null marks the
     * bindings as cleared.
     */
    private SampleTeamInfoFragment target;

    /**
     * Each lookup is a required one, so a missing id or a view of the wrong class fails here
     * rather than leaving a field null. The quoted field name is used in that failure message.
     */
    public SampleTeamInfoFragment_ViewBinding(SampleTeamInfoFragment sampleTeamInfoFragment, View source) {
        this.target = sampleTeamInfoFragment;
        sampleTeamInfoFragment.mIvChangeTeamInfo =
                Utils.findRequiredViewAsType(source, R.id.iv_change_team_info, "field 'mIvChangeTeamInfo'", ImageView.class);
        sampleTeamInfoFragment.mIvGoTeamInfo =
                Utils.findRequiredViewAsType(source, R.id.iv_go_team_info, "field 'mIvGoTeamInfo'", ImageView.class);
        sampleTeamInfoFragment.mIvTeamLevel =
                Utils.findRequiredViewAsType(source, R.id.iv_team_level, "field 'mIvTeamLevel'", ImageView.class);
        sampleTeamInfoFragment.mTvTeamInfoName =
                Utils.findRequiredViewAsType(source, R.id.tv_team_info_name, "field 'mTvTeamInfoName'", TextView.class);
        sampleTeamInfoFragment.mIvChangeTeamSlogan =
                Utils.findRequiredViewAsType(source, R.id.iv_change_team_slogan, "field 'mIvChangeTeamSlogan'", TextView.class);
        sampleTeamInfoFragment.mTvTeamLeaderName =
                Utils.findRequiredViewAsType(source, R.id.tv_team_leader_name, "field 'mTvTeamLeaderName'", TextView.class);
        sampleTeamInfoFragment.mTvTeamAccount =
                Utils.findRequiredViewAsType(source, R.id.tv_team_account, "field 'mTvTeamAccount'", TextView.class);
        sampleTeamInfoFragment.mTvTeamRankingList =
                Utils.findRequiredViewAsType(source, R.id.tv_team_ranking_list, "field 'mTvTeamRankingList'", TextView.class);
    }

    @Override
    public void unbind() {
        SampleTeamInfoFragment sampleTeamInfoFragment = this.target;
        // A second unbind finds target already null and throws, so the fragment must call unbind
        // only once for each bind.
        if (sampleTeamInfoFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the cleared state is recorded even though
        // the fields are reset afterwards.
        this.target = null;
        sampleTeamInfoFragment.mIvChangeTeamInfo = null;
        sampleTeamInfoFragment.mIvGoTeamInfo = null;
        sampleTeamInfoFragment.mIvTeamLevel = null;
        sampleTeamInfoFragment.mTvTeamInfoName = null;
        sampleTeamInfoFragment.mIvChangeTeamSlogan = null;
        sampleTeamInfoFragment.mTvTeamLeaderName = null;
        sampleTeamInfoFragment.mTvTeamAccount = null;
        sampleTeamInfoFragment.mTvTeamRankingList = null;
    }
}
