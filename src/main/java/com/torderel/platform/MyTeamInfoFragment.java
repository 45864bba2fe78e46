/*
 * Shows the user's team summary via a data-bound layout and a TeamViewModel built with argument 1,
 * reloaded on every onResume and when a returning screen reports result code 1001. Click handlers
 * open the aim-setting screen for merchant or trade-amount targets, a rank-list page in the in-app
 * browser whose URL carries the access token and device details, and a team-info editor prefilled
 * from the view model. Progress callbacks feed the two Percent200OrderView widgets found in
 * onCreateView.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.binding.MyTeamInfoSampleBinding;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.ui.Percent200OrderView;
import com.torderel.platform.viewmodel.TeamViewModel;

public class MyTeamInfoFragment extends BaseFragment implements TeamViewModel.ProgressListener {

    private TeamViewModel viewModel;
    private MyTeamInfoSampleBinding binding;
    private Percent200OrderView epProgressView;
    private Percent200OrderView turProgressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.my_team_info_sample, container, false);
        View view = binding.getRoot();
        epProgressView = (Percent200OrderView) view.findViewById(R.id.progress_ep);
        turProgressView = (Percent200OrderView) view.findViewById(R.id.progress_tur);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // Created here because onActivityCreated precedes onResume, so viewModel exists before the
        // first loadTeam.
        viewModel = new TeamViewModel(1);
        viewModel.setListener(this);
        binding.setViewModel(viewModel);
        binding.setPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the team after screens that return no result.
        viewModel.loadTeam();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void onMerchantAimClick(View view) {
        // Passes epDone, the caption texts, an empty string and 1, 2; the trade-amount aim below
        // passes turPercent and 1, 1 instead.
        SetTeamAimActivity.show(getContext(), viewModel.epDone.get(), "新增商户目标", "新增商户目标", "新增商户数量", "", 1, 2);
    }

    public void onTradeAmountAimClick(View view) {
        SetTeamAimActivity.show(getContext(), viewModel.turPercent.get(), "交易额目标", "交易额目标", "交易额", "", 1, 1);
    }

    public void onRankListClick(View view) {
        String token = IApplication.getApplication().getUserInfo().getAccessToken();
        DeviceInfoModel infoModel = DeviceInfoManager.getInstance().getDeviceInfo();
        String version = infoModel.getAppVersion();
        String clientOs = infoModel.getOs();
        String os_version = infoModel.getOsVersion();
        String modelNumber = infoModel.getModel();
        // Query values are appended as returned, so a null token or device field appears as the
        // text "null", e.g. "...?access_token=null&version=...".
        StringBuilder builder = new StringBuilder(AppConfig.WEB_BASE_URL);
        builder.append("/static/ranklist/index.html")
                .append("?access_token=")
                .append(token)
                .append("&version=")
                .append(version)
                .append("&clentOs=")
                .append(clientOs)
                .append("&osVersion=")
                .append(os_version)
                .append("&modelNumber=")
                .append(modelNumber);
        InnerBrowserActivity.show(getActivity(), builder.toString(), true, true);
    }

    public void onTeamInfoClick(View view) {
        Intent intent = new Intent(getActivity(), ChangeTeamInfoActivity.class);
        intent.putExtra("team_name", viewModel.teamTitle.get());
        intent.putExtra("team_slogan", viewModel.leaderName.get());
        FragmentActivity activity = getActivity();
        // An attached FragmentActivity is a Context, so the launch goes through
        // VdsAgent.startActivity.
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any returning screen that sets 1001 triggers a reload,
        // whatever its requestCode.
        if (resultCode == 1001) {
            viewModel.loadTeam();
        }
    }

    @Override
    public void onEpProgress(boolean epPercent200, int epPercent) {
        // epProgressView is assigned in onCreateView, so this callback needs the view to exist.
        epProgressView.setSetting(epPercent200);
        epProgressView.setPrograss(epPercent);
    }

    @Override
    public void onTurProgress(boolean turPercent200, int turPercent) {
        turProgressView.setSetting(turPercent200);
        turProgressView.setPrograss(turPercent);
    }

}
