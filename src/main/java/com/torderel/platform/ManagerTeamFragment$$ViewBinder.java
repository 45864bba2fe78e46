/*
 * Copies the fourteen views that ManagerTeamFragment declares with @Bind from an inflated layout
 * into its fields, and clears them again. bind looks up each id in source through the finder,
 * which fails when a view is absent or of the wrong type. unbind sets the same fields back to null
 * so the fragment no longer holds its views.
 */
package com.torderel.platform;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound T lets this binder fill the fields of ManagerTeamFragment or of any subclass of
 * it.
 */
public class ManagerTeamFragment$$ViewBinder<T extends com.torderel.platform.ManagerTeamFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is found with findRequiredView and then cast to the field's declared type by
     * castView. The quoted text names the field in the error raised when the id is missing or the
     * cast fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTeamInfoName = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_info_name, "field 'mTvTeamInfoName'"), R.id.tv_team_info_name, "field 'mTvTeamInfoName'");
        target.mIvChangeTeamInfo = finder.castView((View) finder.findRequiredView(source, R.id.iv_change_team_info, "field 'mIvChangeTeamInfo'"), R.id.iv_change_team_info, "field 'mIvChangeTeamInfo'");
        target.mIvChangeTeamSlogan = finder.castView((View) finder.findRequiredView(source, R.id.iv_change_team_slogan, "field 'mIvChangeTeamSlogan'"), R.id.iv_change_team_slogan, "field 'mIvChangeTeamSlogan'");
        target.mTvTeamLeaderName = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_leader_name, "field 'mTvTeamLeaderName'"), R.id.tv_team_leader_name, "field 'mTvTeamLeaderName'");
        target.mTvTeamAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_account, "field 'mTvTeamAccount'"), R.id.tv_team_account, "field 'mTvTeamAccount'");
        target.mTvTeamRankingList = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_ranking_list, "field 'mTvTeamRankingList'"), R.id.tv_team_ranking_list, "field 'mTvTeamRankingList'");
        target.mTvTeamProgress = finder.castView((View) finder.findRequiredView(source, R.id.tv_team_progress, "field 'mTvTeamProgress'"), R.id.tv_team_progress, "field 'mTvTeamProgress'");
        target.mRvTeamMemebers = finder.castView((View) finder.findRequiredView(source, R.id.rv_team_memebers, "field 'mRvTeamMemebers'"), R.id.rv_team_memebers, "field 'mRvTeamMemebers'");
        // The swipe layout is bound like the others, but the fragment's page callbacks later test
        // this field for null to tell whether unbind has already run.
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mTvNoSettingLoadnameTips = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_setting_loadname_tips, "field 'mTvNoSettingLoadnameTips'"), R.id.tv_no_setting_loadname_tips, "field 'mTvNoSettingLoadnameTips'");
        target.mIvGoTeamInfo = finder.castView((View) finder.findRequiredView(source, R.id.iv_go_team_info, "field 'mIvGoTeamInfo'"), R.id.iv_go_team_info, "field 'mIvGoTeamInfo'");
        target.mRlTeamAnmNosetting = finder.castView((View) finder.findRequiredView(source, R.id.rl_team_anm_nosetting, "field 'mRlTeamAnmNosetting'"), R.id.rl_team_anm_nosetting, "field 'mRlTeamAnmNosetting'");
        target.mRlTeamAnmIssetting = finder.castView((View) finder.findRequiredView(source, R.id.rl_team_anm_issetting, "field 'mRlTeamAnmIssetting'"), R.id.rl_team_anm_issetting, "field 'mRlTeamAnmIssetting'");
        target.mSearchView = finder.castView((View) finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'"), R.id.search_view, "field 'mSearchView'");
    }

    /**
     * Sets every field that bind filled back to null, in the same order, so later code in the
     * fragment can tell by a null check that the views are gone.
     */
    @Override
    public void unbind(T target) {
        target.mTvTeamInfoName = null;
        target.mIvChangeTeamInfo = null;
        target.mIvChangeTeamSlogan = null;
        target.mTvTeamLeaderName = null;
        target.mTvTeamAccount = null;
        target.mTvTeamRankingList = null;
        target.mTvTeamProgress = null;
        target.mRvTeamMemebers = null;
        target.mSwipeRefreshLayout = null;
        target.mTvNoSettingLoadnameTips = null;
        target.mIvGoTeamInfo = null;
        target.mRlTeamAnmNosetting = null;
        target.mRlTeamAnmIssetting = null;
        target.mSearchView = null;
    }
}
