/*
 * Shows a team summary card and lets the user open either an edit screen or a detail screen from
 * two image buttons. ButterKnife fills the view fields in onCreateView, and the click listeners
 * are attached only after that. The edit screen receives the current name and slogan, and is
 * started for a result. When it returns result code 101, the new name and slogan from the returned
 * intent are written back into the same two text views.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torderel.platform.base.BaseFragment;

public class SampleTeamInfoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_change_team_info)
    ImageView mIvChangeTeamInfo;
    @BindView(R.id.iv_go_team_info)
    ImageView mIvGoTeamInfo;
    @BindView(R.id.iv_team_level)
    ImageView mIvTeamLevel;
    @BindView(R.id.tv_team_info_name)
    TextView mTvTeamInfoName;
    @BindView(R.id.iv_change_team_slogan)
    TextView mIvChangeTeamSlogan;
    @BindView(R.id.tv_team_leader_name)
    TextView mTvTeamLeaderName;
    @BindView(R.id.tv_team_account)
    TextView mTvTeamAccount;
    @BindView(R.id.tv_team_ranking_list)
    TextView mTvTeamRankingList;
    private View rootView;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_team_info_sample, container, false);
        // Binding must come before initListeners, because the view fields stay null until
        // ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        return rootView;
    }


    private void initListeners() {
        mIvChangeTeamInfo.setOnClickListener(this);
        mIvGoTeamInfo.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field back to null, which is why updateTeamInfo checks
        // each field before using it.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_change_team_info:
                 intent = new Intent(getActivity(),ChangeTeamInfoActivity.class);
                // getText returns a CharSequence, so these extras are stored as CharSequence
                // values rather than as Strings.
                intent.putExtra("team_name",mTvTeamInfoName.getText());
                intent.putExtra("team_slogan",mIvChangeTeamSlogan.getText());
                // Request code 1 is not checked in onActivityResult; only the result code decides
                // whether the views are updated.
                startActivityForResult(intent,1);
                break;
            case R.id.iv_go_team_info:
                intent = new Intent(getActivity(),TeamInfoActivity.class);
                startActivity(intent);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: the team info was changed and the new values are returned
        if (resultCode==101){
            String name = data.getStringExtra("MSG_TEAM_NAME");
            String slogan = data.getStringExtra("MSG_TEAM_SLOGAN");
            updateTeamInfo(name,slogan);

        }
    }
    /**
     * A result can arrive after onDestroyView has cleared the fields, so a null field is skipped
     * rather than dereferenced.
     */
    private void updateTeamInfo(String teamName, String teamSlogan){
        if (mTvTeamInfoName!=null){
            mTvTeamInfoName.setText(teamName);
        }
        if (mIvChangeTeamSlogan!=null){
            mIvChangeTeamSlogan.setText(teamSlogan);
        }
    }
}
